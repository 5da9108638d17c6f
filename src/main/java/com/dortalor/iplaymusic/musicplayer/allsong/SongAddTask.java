/*
 * AsyncTask that calls MediaStoreUtils.resetPlayStats with the first Context passed to execute,
 * off the UI thread, then notifies its SongAddCallback from onPostExecute on the UI thread.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class SongAddTask extends AsyncTask<Context, Void, Void> {

    private SongAddCallback callback;

    SongAddTask(SongAddCallback callback) {
        this.callback = callback;
    }

    protected Void addSongToLibrary(Context... params) {
        Log.e("AllSongFragment", "doInBackground: start adding song");
        // Needs at least one Context argument; an empty call throws
        // ArrayIndexOutOfBoundsException.
        MediaStoreUtils.resetPlayStats(params[0]);
        return null;
    }

    protected void deliverResult(Void result) {
        callback.onSongAdded();
    }

    @Override
    protected Void doInBackground(Context... voids) {
        return addSongToLibrary(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        deliverResult(result);
    }
}
