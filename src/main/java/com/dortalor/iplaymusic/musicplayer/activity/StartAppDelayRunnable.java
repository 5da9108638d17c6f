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
        // the user may have left within the two seconds; onDestroy has then cleared the views
        if (!callback.activity.isDestroyed()) {
            callback.activity.calculateShowSuggestIAPView();
        }
    }
}
