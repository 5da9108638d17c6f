/*
 * Starts the layout's expand animator, running from minus collapsedOffset up to zero.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class StartAnimationRunnable implements Runnable {
    final SwipeLayout layout;

    StartAnimationRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // The values are set at run time, so collapsedOffset is read when this runs, not when the
        // runnable was created.
        this.layout.expandAnimator.setFloatValues(new float[]{-this.layout.collapsedOffset, 0.0F});
        this.layout.expandAnimator.start();
    }
}
