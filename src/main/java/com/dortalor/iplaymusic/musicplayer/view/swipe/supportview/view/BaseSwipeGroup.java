/*
 * A ViewGroup holding a left (1) or right (2) position state; changing the state requests a new
 * layout, while onLayout places no children.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class BaseSwipeGroup extends ViewGroup {

    /**
     * Starts at 2, so a new group is in the right state.
     */
    private int positionState = 2;

    public BaseSwipeGroup(Context context) {
        super(context);

    }

    public BaseSwipeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BaseSwipeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public int getPositionState() {
        return positionState;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public boolean isLeftState() {
        return positionState == 1;
    }

    public boolean isRightState() {
        return positionState == 2;
    }

    /**
     * Any other value makes both isLeftState and isRightState return false.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        requestLayout();
    }
}
