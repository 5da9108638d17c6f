/*
 * Runs a TaskCallback's onPrepare on the UI thread, doWork on a background thread, then onFinish
 * on the UI thread. The callback must be non-null, since every step calls it directly.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;

class TaskAsyncTask extends AsyncTask<Void, Void, Void> {

    private TaskCallback callback;

    TaskAsyncTask(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
            callback.doWork();
            return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFinish();
    }

    @Override
    protected void onPreExecute() {
        callback.onPrepare();
    }

}
