/*
 * AsyncTask that calls the callback's runTask on a background thread, then onTaskComplete on the
 * main thread once it returns.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;

class TaskRunner extends AsyncTask<Void, Void, Void> {
    private TaskCallback2 callback;
    TaskRunner(TaskCallback2 callback){
        this.callback = callback;
    }
    @Override
    protected Void doInBackground(Void... params) {
        callback.runTask();
        return null;
    }

    protected void onPostExecute(Void result) {
        callback.onTaskComplete();
    }
}
