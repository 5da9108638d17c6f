/*
 * Drives a SafeTaskCallback through AsyncTask's three steps. onPrepare runs on the UI thread
 * first, saveTags on a background thread, and onFinish on the UI thread after. A null callback
 * turns every step into a no-op.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;

class SafeTaskAsyncTask extends AsyncTask<Void, Void, Void> {

    private SafeTaskCallback callback;

    SafeTaskAsyncTask(SafeTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Only this step runs off the UI thread, so saveTags must not touch views.
        if (callback != null)
            callback.saveTags();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null)
            callback.onFinish();
    }

    @Override
    protected void onPreExecute() {
        if (callback != null)
            callback.onPrepare();
    }

}
