/*
 * Sleeps 300 milliseconds on an AsyncTask background thread and returns null; PauseTaskStarter
 * creates a new one each time its animation ends.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.os.AsyncTask;

class PauseTask extends AsyncTask<Void, Void, Void> {

    final PauseTaskStarter owner;

    PauseTask(PauseTaskStarter owner) {
        this.owner = owner;
    }

    /**
     * Pause for a short period of time.
     */
    protected Void pauseBriefly(Void... params) {
        try {
            // An interrupt ends the sleep early; the task still returns null.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return pauseBriefly(params);
    }
}
