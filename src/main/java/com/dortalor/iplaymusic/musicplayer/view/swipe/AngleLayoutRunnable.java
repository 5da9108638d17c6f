/*
 * Wraps resetAngles on the SwipeLayout's angle layout as a Runnable, so the reset can be posted or
 * scheduled.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class AngleLayoutRunnable implements Runnable {
    final SwipeLayout layout;

    AngleLayoutRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.angleLayout.resetAngles();
    }
}
