/*
 * Sleeps 300 ms on an AsyncTask background thread and returns null; DelayedTaskStarter starts one
 * whenever its animation ends.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.os.AsyncTask;

class DelayedTask extends AsyncTask<Void, Void, Void> {

    final DelayedTaskStarter owner;

    DelayedTask(DelayedTaskStarter owner) {
        this.owner = owner;
    }

    /**
     * Pause for a short period of time.
     */
    protected Void pauseBriefly(Void... params) {
        try {
            // An interrupt cuts the sleep short; the task still returns null.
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
