/*
 * Clears AngleView.ignoreTouch when run, so the view stops ignoring touches from then on.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class ResetFlagRunnable implements Runnable {
    final AngleView angleView;

    ResetFlagRunnable(AngleView angleView) {
        this.angleView = angleView;
    }

    @Override
    public void run() {
        this.angleView.ignoreTouch = false;
    }
}
