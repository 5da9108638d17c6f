package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

/**
 * Reports a position as a plain int, and no range is enforced.
 */
public interface PositionListener {

    /**
     * Called when the position is updated.
     *
     * @param position which position is updated.
     */
    public void onPositionChanged(int position);
}
