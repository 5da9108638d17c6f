/*
 * Sleeps a worker thread for 300 ms through AsyncTask and returns null; ViewVisibilityListener
 * starts one when its animation ends.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.os.AsyncTask;

class DelayTask extends AsyncTask {

    final ViewVisibilityListener listener;

    DelayTask(ViewVisibilityListener listener) {
        super();
        this.listener = listener;
    }

    protected Void sleepInBackground(Void... voids) {
        // An interrupt cuts the wait short; the trace is printed and null is still returned.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Object doInBackground(Object params[]) {
        return sleepInBackground((Void[]) params);
    }
}
