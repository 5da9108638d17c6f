/*
 * Draws themed decorations in a bottom corner of the screen for a swipe panel. In the left state
 * it paints the left border and background bitmaps at the bottom-left; in the right state it
 * paints the right ones at the bottom-right. The constructor sizes both sets from the screen width
 * and loads them once from the current theme. It takes them either from packaged drawables or from
 * files under the theme's path. onDraw reads the position state inherited from BaseSwipeView, and
 * the view measures itself to the whole screen.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.EffectTheme1PropertyEntity;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ResourceHelper;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

public class AngleViewTheme extends BaseSwipeView {
    private Context context;

    /**
     * Percent of screen width for the background bitmaps; on a 1080 px wide screen, 1080 * 90 /
     * 100 gives smallSize 972.
     */
    private static final int PERCENT_ON_SCREEN = 90;
    /**
     * Percent of screen width for the border icons, above 100 so largeSize exceeds the screen
     * width; 1080 * 115 / 100 gives 1242.
     */
    private static final int PERCENT_NOT_SCREEN = 115;

    // offset-size
    private int smallSize;
    private int largeSize;

    /**
     * Any of these may stay null when loading fails or the theme branch loads none; onDraw skips
     * null ones.
     */
    private Bitmap borderIconLeft, borderIconRight, backgroundBitmapLeft, backgroundBitmapRight;

    public AngleViewTheme(Context context) {
        this(context, null);
    }

    public AngleViewTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleViewTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        smallSize = ScreenUtils.getScreenWidth(context) * PERCENT_ON_SCREEN / 100;
        largeSize = ScreenUtils.getScreenWidth(context) * PERCENT_NOT_SCREEN / 100;
        loadBitmaps();
    }

    private void loadBitmaps() {
        // Skips loading once either background is set, so the bitmaps are not rebuilt.
        if (backgroundBitmapLeft != null || backgroundBitmapRight != null) {
            return;
        }

        try {
            BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();

            String leftBackgroundName = theme.getBackgroundNameSwipeWheelLeft();
            String rightBackgroundName = theme.getBackgroundNameSwipeWheelRight();
            String rightBorderName = "";
            String leftBorderName = "";

            // only effect themes of type 1 carry border icons
            if (theme.getThemeType() == 1) {
                leftBorderName = ((EffectTheme1PropertyEntity) theme).getIconNameSwipeBorderWheelLeft();
                rightBorderName = ((EffectTheme1PropertyEntity) theme).getIconNameSwipeBorderWheelRight();

            }

            // The theme with id 00_0001 looks up its images as app drawable resources by name;
            // every other theme decodes image files from its theme path and then rescales them.
            if (theme.getIdTheme().equals("00_0001")) {
                int left_background_icon_drawable_id = ResourceHelper.getDrawableId(context, leftBackgroundName);
                // Each background becomes a bitmap sized with smallSize; this branch loads no
                // border icons, so they stay null.
                backgroundBitmapLeft = BitmapUtils.drawableToSizedBitmap(context, context.getResources().getDrawable(left_background_icon_drawable_id), smallSize);

                int right_background_icon_drawable_id = ResourceHelper.getDrawableId(context, rightBackgroundName);
                backgroundBitmapRight = BitmapUtils.drawableToSizedBitmap(context, context.getResources().getDrawable(right_background_icon_drawable_id), smallSize);

            } else {
                backgroundBitmapLeft = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), leftBackgroundName), null);
                backgroundBitmapLeft = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, backgroundBitmapLeft), smallSize);

                backgroundBitmapRight = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), rightBackgroundName), null);
                backgroundBitmapRight = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, backgroundBitmapRight), smallSize);

                borderIconRight = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), rightBorderName), null);
                borderIconRight = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, borderIconRight), largeSize);

                borderIconLeft = BitmapUtils.decodeFilePath(context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), leftBorderName), null);
                borderIconLeft = BitmapUtils.drawableToSizedBitmap(context, BitmapUtils.bitmapToDrawable(context, borderIconLeft), largeSize);
            }

        } catch (Exception ex) {
            // A failure such as a missing resource or file is only printed; bitmaps not yet
            // assigned stay null and are not drawn.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is drawn first, so the background paints over it.
        if (isLeftState()) {
            if (borderIconLeft != null) {
                // The top edge sits largeSize above the screen bottom: with a 1920 px tall screen
                // and largeSize 1242, y is 678.
                canvas.drawBitmap(borderIconLeft, 0, ScreenUtils.getScreenHeight(context) - largeSize, null);
            }
            // The background is drawn only if it has loaded.
            if (backgroundBitmapLeft != null) {
                canvas.drawBitmap(backgroundBitmapLeft, 0, ScreenUtils.getScreenHeight(context) - smallSize, null);
            }
        } else if (isRightState()) {

            if (borderIconRight != null) {
                // Both coordinates are offset from the screen's right and bottom edges; at 1080 x
                // 1920 with largeSize 1242 the icon starts at x = -162, y = 678, so it begins left
                // of the view's edge.
                canvas.drawBitmap(borderIconRight, ScreenUtils.getScreenWidth(context) - largeSize, ScreenUtils.getScreenHeight(context) - largeSize, null);
            }
            if (backgroundBitmapRight != null) {
                // With smallSize 972 on a 1080 x 1920 screen, the background starts at x = 108, y
                // = 948.
                canvas.drawBitmap(backgroundBitmapRight, ScreenUtils.getScreenWidth(context) - smallSize, ScreenUtils.getScreenHeight(context) - smallSize, null);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("AngleViewTheme", "onFinishInflate: send progress");
        // Posts an EventBusEntity with this action string to the default EventBus each time the
        // view finishes inflating from XML.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int currentWidth = ScreenUtils.getScreenWidth(context);
        int currentHeight = ScreenUtils.getScreenHeight(context);

        int widthRequriedSize = currentWidth;
        int heightRequriedSize = currentHeight;

        int widthModeParent = MeasureSpec.getMode(widthMeasureSpec);
        int widthSizeParent = MeasureSpec.getSize(widthMeasureSpec);
        int heightModeParent = MeasureSpec.getMode(heightMeasureSpec);
        int heightSizeParent = MeasureSpec.getSize(heightMeasureSpec);

        int widthModeMeasured;
        int heightModeMeasured;

        // EXACTLY takes the parent's size, AT_MOST caps the screen width by it, and UNSPECIFIED
        // uses the screen width; for example, AT_MOST 800 on a 1080 px screen gives 800.
        if (widthModeParent == MeasureSpec.EXACTLY) {
            widthModeMeasured = widthSizeParent;
        } else {
            if (widthModeParent == MeasureSpec.AT_MOST) {
                widthModeMeasured = Math.min(widthRequriedSize, widthSizeParent);
            } else {
                widthModeMeasured = widthRequriedSize;
            }
        }

        // Height follows the same rules, using the screen height.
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
