package com.dortalor.iplaymusic.musicplayer.view.bubble;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

/**
 * Floating bubble over other apps. It follows the finger by moving its window, can slide back to
 * the nearest side edge when released, and reports a tap without a drag to its listener.
 */
public class BubbleLayout extends BubbleLayoutCallback {
    /**
     * A touch longer than this is never a tap, even without moving.
     */
    private static final int TAP_TIMEOUT = 300;

    private OnBubbleClickListener onBubbleClickListener;
    private boolean shouldStickToWall = true;

    private int initialX;
    private int initialY;
    private float initialTouchX;
    private float initialTouchY;
    private long touchDownTime;
    private boolean dragged;
    private int touchSlop;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.onBubbleClickListener = listener;
    }

    public void setShouldStickToWall(boolean shouldStick) {
        this.shouldStickToWall = shouldStick;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The whole bubble drags, whatever child the finger is on.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not yet added to the window: nothing to move.
        if (getViewParams() == null || getWindowManager() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = getViewParams().x;
                initialY = getViewParams().y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - initialTouchX;
                float dy = event.getRawY() - initialTouchY;
                if (!dragged && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragged = true;
                }
                if (dragged) {
                    getViewParams().x = initialX + (int) dx;
                    getViewParams().y = initialY + (int) dy;
                    getWindowManager().updateViewLayout(this, getViewParams());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && System.currentTimeMillis() - touchDownTime < TAP_TIMEOUT) {
                    if (onBubbleClickListener != null) {
                        onBubbleClickListener.onBubbleClicked(this);
                    }
                } else if (shouldStickToWall) {
                    goToWall();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragged && shouldStickToWall) {
                    goToWall();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Slides the bubble to the left or right screen edge, whichever its centre is nearer.
     */
    private void goToWall() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int middle = screenWidth / 2;
        int startX = getViewParams().x;
        int endX = startX + getWidth() / 2 < middle ? 0 : screenWidth - getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(startX, endX);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The bubble may be removed from the window while sliding.
                if (getWindowToken() == null) {
                    return;
                }
                getViewParams().x = (Integer) animation.getAnimatedValue();
                getWindowManager().updateViewLayout(BubbleLayout.this, getViewParams());
            }
        });
        animator.start();
    }
}
