package com.dortalor.iplaymusic.musicplayer.activity;

/**
 * Calls setupData on the activity of the runnable that scheduled it.
 */
class DelayedServiceCheckRunnable implements Runnable {
    final StartServicesRunnable owner;

    DelayedServiceCheckRunnable(StartServicesRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void run() {
        owner.activity.setupData();
    }
}
