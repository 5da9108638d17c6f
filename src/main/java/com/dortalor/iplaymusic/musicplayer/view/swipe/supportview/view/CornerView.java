/*
 * A square touch target, sized to 14 percent of the screen width, that reports each finished touch
 * to its CornerListener. It consumes every touch event so that it keeps receiving the gesture
 * through to ACTION_UP, and then calls the listener. setOnCornerListener must therefore be called
 * before the user can touch it. Like the themed swipe views, it posts an EventBus event after
 * inflation.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

public class CornerView extends FrameLayout {

    private static final String TAG = CornerView.class.getName();
    /**
     * Side length as a percent of screen width: 1080 * 14 / 100 gives 151 px.
     */
    private static final int PERCENT = 14;
    private int position;
    /**
     * Holds a value set through setState and read through getState; the constructor sets 1, the
     * same as this initializer.
     */
    private int state = 1;

    private CornerListener cornerListener;
    private Context context;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setState(1);
    }
    public int getState() {
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP fires the callback; DOWN, MOVE and CANCEL are consumed without one.
            cornerListener.onCornerTouchUp();
        }
        // Returning true for ACTION_DOWN makes the framework deliver the rest of the gesture to
        // this view.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both desired dimensions use this width-based value, so the view asks for a square;
        // EXACTLY and AT_MOST parents can still make it non-square.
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

    public void setOnCornerListener(CornerListener cornerListener) {
        this.cornerListener = cornerListener;
    }

    public void setPositionState(int position) {
        this.position = position;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
    }
}
