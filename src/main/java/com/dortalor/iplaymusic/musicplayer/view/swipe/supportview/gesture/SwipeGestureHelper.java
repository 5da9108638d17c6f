package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.gesture;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.view.swipe.SwipeLayout;

/**
 * Tracks whether an edge swipe gesture is under way on a SwipeLayout. A gesture starts with the
 * first update() and lasts, through the release and the opening or closing that follows, until
 * reset(), which the layout calls once the wheel is open. While it lasts, the wheel's open
 * progress drives its scale.
 */
public class SwipeGestureHelper {

    private static final int STATE_SWIPING = 1;

    private int state;
    private final int idleState;
    private SwipeLayout layout;

    /**
     * @param state     the state to start in
     * @param idleState the state that means no gesture; reset() returns to it
     * @param context   the layout's context
     */
    public SwipeGestureHelper(int state, int idleState, Context context) {
        this.state = state;
        this.idleState = idleState;
    }

    /**
     * Called when a swipe starts and when it stops: the layout is taken as in a gesture.
     */
    public void update(SwipeLayout layout) {
        this.layout = layout;
        state = STATE_SWIPING;
    }

    public void reset(SwipeLayout layout) {
        this.layout = layout;
        state = idleState;
    }

    /**
     * True while a gesture that began on this layout has not been reset.
     */
    public boolean isEnabled(SwipeLayout layout) {
        return this.layout == layout && state == STATE_SWIPING && state != idleState;
    }
}
