/*
 * AsyncTask holding one SongEntity: doInBackground passes it with the first Context to
 * MediaStoreUtils.updateSongInfo, and onPostExecute then calls the TagChangeCallback on the UI
 * thread.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class TagUpdateTask extends AsyncTask<Context, Void, Void> {

    private SongEntity song;
    private TagChangeCallback callback;

    public TagUpdateTask(SongEntity song,TagChangeCallback callback) {
        this.callback = callback;
        this.song = song;
    }

    protected Void updateTag(Context... params) {
        // Requires at least one Context argument; AllSongFragment passes its own.
        MediaStoreUtils.updateSongInfo(params[0], song);
        return null;
    }

    protected void deliverResult(Void aVoid){
        callback.onTagChanged();
    }

    @Override
    protected Void doInBackground(Context... voids) {
        return updateTag(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
}
