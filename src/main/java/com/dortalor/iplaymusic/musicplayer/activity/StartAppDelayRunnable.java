package com.dortalor.iplaymusic.musicplayer.activity;

/**
 * Deferred step of the startup response, run two seconds after it arrives.
 */
class StartAppDelayRunnable implements Runnable {
    final StartAppCallback callback;

    StartAppDelayRunnable(StartAppCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.calculateShowSuggestIAPView();
    }
}
