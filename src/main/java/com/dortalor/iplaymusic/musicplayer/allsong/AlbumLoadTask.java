/*
 * Loads the album list off the main thread and reports to an AlbumLoadListener. onLoadStart runs
 * on the main thread before the background work starts, and onLoadFinished receives the loaded
 * list when it ends.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import java.util.ArrayList;

class AlbumLoadTask extends AsyncTask<Context, Void, ArrayList<AlbumEntity>> {
    private AlbumLoadListener listener;

    AlbumLoadTask(AlbumLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first Context is used. execute must be given at least one, or indexing contexts[0]
     * throws.
     */
    protected ArrayList<AlbumEntity> loadAlbums(Context... contexts) {
        return MediaStoreUtils.getAlbums(contexts[0]);
    }

    /**
     * Called from onPostExecute on the main thread. It is not reached if the task was cancelled.
     */
    protected void publishAlbums(ArrayList<AlbumEntity> albumLoadData) {
        this.listener.onLoadFinished(albumLoadData);
    }

    @Override
    protected ArrayList<AlbumEntity> doInBackground(Context... contexts) {
        return loadAlbums(contexts);
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumEntity> albumLoadData) {
        publishAlbums(albumLoadData);
    }

    @Override
    protected void onPreExecute() {
        this.listener.onLoadStart();
    }
}
