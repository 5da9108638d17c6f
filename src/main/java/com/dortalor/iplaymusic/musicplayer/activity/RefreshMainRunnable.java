package com.dortalor.iplaymusic.musicplayer.activity;

/**
 * Calls onServicesReady on the main activity when run.
 */
class RefreshMainRunnable implements Runnable {
    final MainActivity activity;

    RefreshMainRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.onServicesReady();
    }
}
