/*
 * AsyncTask that loads songs for one filter code off the UI thread and hands them to a
 * SongListCallback. onPreExecute signals the start, doInBackground queries MediaStoreUtils, and
 * onPostExecute delivers only non-null results. The Context is held weakly so a pending load does
 * not keep it reachable.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class SongListLoadTask extends AsyncTask<Integer, Void, ArrayList<SongEntity>> {

    private SongListCallback callback;
    private WeakReference<Context> contextRef;

    SongListLoadTask(Context context,SongListCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStarted();
    }

    protected ArrayList<SongEntity> loadSongs(Integer... filter) {
        Log.e("AllSongFragment", "doInBackground: start change song list");
        Context context = contextRef.get();
        // A collected Context, or a code outside 0 to 3, yields null, so onSongsLoaded is not
        // called after onLoadStarted.
        if (context != null)
            switch (filter[0]) {
                case 0:
                    // Codes 0 and 1 take the saved play-count or last-play order and pass it
                    // through inMusicFolders; codes 2 and 3 query MediaStoreUtils directly. Only
                    // filter[0] is read.
                    return MediaStoreUtils.inMusicFolders(context, PlayerPreferences.getAllSongsByPlayCount(context));
                case 1:
                    return MediaStoreUtils.inMusicFolders(context, PlayerPreferences.getAllSongsByLastPlay(context));
                case 2:
                    return MediaStoreUtils.getRecentSongs(context);
                case 3:
                    return MediaStoreUtils.getSongs(context);
            }
        return null;
    }

    @Override
    protected ArrayList<SongEntity> doInBackground(Integer... filter ) {
        return loadSongs(filter);
    }

    protected void deliverSongs(ArrayList<SongEntity> loadSongs) {
        if (loadSongs != null) callback.onSongsLoaded(loadSongs);
    }

    @Override
    protected void onPostExecute(ArrayList<SongEntity> loadSongs) {
        deliverSongs(loadSongs);
    }
}
