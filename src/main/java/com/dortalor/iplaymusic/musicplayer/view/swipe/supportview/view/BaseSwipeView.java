/*
 * A base view holding a left (1) or right (2) position state that subclasses read in onDraw;
 * setPositionState stores it and invalidates to trigger a redraw.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseSwipeView extends View {

    /**
     * Starts at 1, the left state; assigning this public field directly skips the redraw.
     */
    public int positionState = 0x01;

    public BaseSwipeView(Context context) {
        this(context, null);
    }

    public BaseSwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLeftState() {
        return positionState == 1;
    }

    public boolean isRightState() {
        return positionState == 2;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
        invalidate();
    }


}
