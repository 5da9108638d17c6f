/*
 * A delayed step scheduled by the click task that calls applyShuffle on the task's AngleView.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class ShuffleDelayRunnable implements Runnable {
    final SwipeItemClickTask owner;

    ShuffleDelayRunnable(SwipeItemClickTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.angleView.applyShuffle();
    }
}
