package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * A touch strip at a bottom corner of the screen, added straight to the WindowManager over other
 * apps. A swipe that starts on it brings out the swipe wheel: touching it reports state 1 and
 * onViewSelected(this, true), moving away from the corner reports the progress 0..1, and lifting
 * the finger reports state 2 and onViewSelected(this, false).
 */
public class EdgeView extends BaseSwipeView {
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private SwipeListener swipeListener;
    private boolean shown;
    /**
     * 1 while a swipe from this edge is in progress, 2 once it has ended, 0 before any.
     */
    private int state;
    private float downRawX;
    private float downRawY;

    public EdgeView(Context context) {
        this(context, null);
    }

    public EdgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(0, 0,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
    }

    public void setOnEdgeSlidingListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    /**
     * side 1 puts the strip in the bottom-left corner, 2 in the bottom-right; x and y are offsets
     * from that corner. Takes effect on the window with updateLayout.
     */
    public void setEdgeBounds(int side, int x, int y, int width, int height) {
        setPositionState(side);
        params.gravity = Gravity.BOTTOM | (side == 1 ? Gravity.LEFT : Gravity.RIGHT);
        params.x = x;
        params.y = y;
        params.width = width;
        params.height = height;
    }

    public void updateLayout() {
        if (shown) {
            windowManager.updateViewLayout(this, params);
        }
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void show() {
        if (!shown) {
            windowManager.addView(this, params);
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            windowManager.removeView(this);
            shown = false;
        }
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                state = 1;
                swipeListener.onSwipeStart();
                swipeListener.onViewSelected(this, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Progress is the distance from where the finger went down, against 90% of the
                // screen width, the size of the wheel.
                float wheelSize = getResources().getDisplayMetrics().widthPixels * 0.9F;
                float distance = (float) Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY);
                swipeListener.onProgressChanged(Math.min(1.0F, distance / wheelSize));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = 2;
                swipeListener.onSwipeEnd();
                swipeListener.onViewSelected(this, false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
