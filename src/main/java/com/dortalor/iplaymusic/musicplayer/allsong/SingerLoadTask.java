/*
 * Loads artists through MediaStoreUtils as an AsyncTask. onPreExecute and onPostExecute run on the
 * main thread and pass the start and the result to the callback. The query itself runs in
 * doInBackground on a worker thread.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import java.util.ArrayList;

class SingerLoadTask extends AsyncTask<Context, Void, ArrayList<ArtistEntity>> {
    private SingerLoadCallback callback;

    SingerLoadTask(SingerLoadCallback singerLoadCallback) {
        callback = singerLoadCallback;
    }

    /**
     * Reads only the first Context, so execute must be given at least one.
     */
    protected ArrayList<ArtistEntity> loadArtists(Context... context) {
        return MediaStoreUtils.getArtists(context[0]);
    }

    protected void onArtistsLoaded(ArrayList<ArtistEntity> artists) {
        callback.onLoadFinished(artists);
    }

    @Override
    protected ArrayList<ArtistEntity> doInBackground(Context... context) {
        return loadArtists(context);
    }

    @Override
    protected void onPostExecute(ArrayList<ArtistEntity> artists) {
        onArtistsLoaded(artists);
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStart();
    }
}
