package com.dortalor.iplaymusic.musicplayer.activity;

/**
 * Calls setupData on the main activity when run.
 */
class RefreshMainRunnable implements Runnable {
    final MainActivity activity;

    RefreshMainRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.setupData();
    }
}
