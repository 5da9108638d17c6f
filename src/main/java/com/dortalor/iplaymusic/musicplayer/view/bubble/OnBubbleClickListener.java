package com.dortalor.iplaymusic.musicplayer.view.bubble;

/**
 * Called when the floating bubble is tapped without being dragged.
 */
public interface OnBubbleClickListener {
    void onBubbleClicked(BubbleLayout bubble);
}
