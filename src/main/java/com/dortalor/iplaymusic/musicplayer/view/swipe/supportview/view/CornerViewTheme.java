/*
 * Draws a theme-supplied close icon inside a square corner view whose side is 14 percent of the
 * screen width. The constructor reads the current theme once and builds a left and a right icon.
 * It takes them from packaged drawables for the theme with id 00_0001 and from decoded theme files
 * otherwise. onDraw picks the icon from the inherited position state, aligning the left icon to
 * the square's bottom-left and the right icon to its bottom-right. Both icons must be non-null
 * before the view draws in a left or right state.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ResourceHelper;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

public class CornerViewTheme extends BaseSwipeView {
    private Context context;

    /**
     * 1080 * 14 / 100 gives 151 px for both offset and size.
     */
    private static final int PERCENT = 14;
    // offset-size
    private int offset;
    private int size;

    private Bitmap closeIconLeft, closeIconRight;

    public CornerViewTheme(Context context) {
        this(context, null);
    }

    public CornerViewTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerViewTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        offset = ScreenUtils.getScreenWidth(context) * PERCENT / 100;
        size = ScreenUtils.getScreenWidth(context) * PERCENT / 100;
        loadIcons();
    }

    private void loadIcons() {
        // Skips loading once either icon exists.
        if (closeIconLeft != null || closeIconRight != null) {
            return;
        }

        // Nothing here catches exceptions, so a missing resource or file throws out of the
        // constructor.
        BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();

        String leftCloseName = theme.getIconNameSwipeCloseLeft();
        String rightCloseName = theme.getIconNameSwipeCloseRight();

        if (theme.getIdTheme().equals("00_0001")) {
            int left_close_icon_drawable_id = ResourceHelper.getDrawableId(context, leftCloseName);
            // Each icon becomes a bitmap sized with offset, the side of the square.
            closeIconLeft = BitmapUtils.drawableToSizedBitmap(context, context.getResources().getDrawable(left_close_icon_drawable_id), offset);

            int right_close_icon_drawable_id = ResourceHelper.getDrawableId(context, rightCloseName);
            closeIconRight = BitmapUtils.drawableToSizedBitmap(context, context.getResources().getDrawable(right_close_icon_drawable_id), offset);
        } else {
            // Files are decoded first, then wrapped as a drawable and resized with the same helper
            // as the resource branch.
            closeIconLeft = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), leftCloseName), null);
            closeIconLeft = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, closeIconLeft), offset);
            closeIconRight = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), rightCloseName), null);
            closeIconRight = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, closeIconRight), offset);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLeftState()) {
            // x = 0 puts the icon at the left edge, and offset minus its height puts its bottom at
            // the square's bottom: with offset 151 and a 120 px tall icon, y is 31.
            canvas.drawBitmap(closeIconLeft, 0, offset - closeIconLeft.getHeight(), null);
        } else if (isRightState()) {
            // Both coordinates subtract the icon's size from offset, aligning it to the
            // bottom-right; a 151 px icon in a 151 px square lands at 0, 0.
            canvas.drawBitmap(closeIconRight, offset - closeIconRight.getWidth(), offset - closeIconRight.getHeight(), null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("CornerViewTheme", "onFinishInflate: send progress");
        // Posts the same inflation event to the default EventBus as AngleViewTheme and CornerView.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Requests a square of 14 percent of the screen width; the parent's mode can cap or
        // override it, as the branches below show.
        int currentWidth = ScreenUtils.getScreenWidth(context) * PERCENT / 100;

        int widthRequriedSize = currentWidth;
        int heightRequriedSize = currentWidth;

        int widthModeParent = MeasureSpec.getMode(widthMeasureSpec);
        int widthSizeParent = MeasureSpec.getSize(widthMeasureSpec);
        int heightModeParent = MeasureSpec.getMode(heightMeasureSpec);
        int heightSizeParent = MeasureSpec.getSize(heightMeasureSpec);

        int widthModeMeasured;
        int heightModeMeasured;

        if (widthModeParent == MeasureSpec.EXACTLY) {
            widthModeMeasured = widthSizeParent;
        } else {
            if (widthModeParent == MeasureSpec.AT_MOST) {
                widthModeMeasured = Math.min(widthRequriedSize, widthSizeParent);
            } else {
                widthModeMeasured = widthRequriedSize;
            }
        }

        if (heightModeParent == MeasureSpec.EXACTLY) {
            heightModeMeasured = heightSizeParent;
        } else {
            if (heightModeParent == MeasureSpec.AT_MOST) {
                heightModeMeasured = Math.min(heightRequriedSize, heightSizeParent);
            } else {
                heightModeMeasured = heightRequriedSize;
            }
        }

        // MUST CALL THIS
        setMeasuredDimension(widthModeMeasured, heightModeMeasured);
    }

}
