package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

/**
 * Parent of SwipeListener, so every SwipeListener also receives onProgressChanged.
 */
public interface ProgressListener {

    /**
     * Called when the progress has changed.
     *
     * @param progress the new progress.
     */
    public void onProgressChanged(float progress);

}
