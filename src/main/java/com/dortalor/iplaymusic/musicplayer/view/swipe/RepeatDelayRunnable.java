/*
 * A delayed step scheduled by the click task that calls applyRepeat on the task's AngleView.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class RepeatDelayRunnable implements Runnable {
    final SwipeItemClickTask owner;

    RepeatDelayRunnable(SwipeItemClickTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.angleView.applyRepeat();
    }
}
