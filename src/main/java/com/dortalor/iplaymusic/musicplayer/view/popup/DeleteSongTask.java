/*
 * Deletes one song off the UI thread. The background step removes the file at the popup's song
 * path, drops the entry whose id equals the first task parameter from the last-played and
 * play-count lists in PlayerPreferences, and deletes the MediaStore audio row. Completion runs on
 * the UI thread: it shows a toast and posts an EventBus event carrying the song id. The raw
 * AsyncTask overrides cast their Object arguments and forward to the typed methods. Both steps
 * read popup.context and popup.song, so the popup must be fully built before the task runs.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class DeleteSongTask extends AsyncTask {

    final SongMorePopup popup;

    DeleteSongTask(SongMorePopup popup) {
        super();
        this.popup = popup;
    }

    protected Void deleteSongInBackground(Long... params) {
        ApiKeys.deleteFile(popup.song.getSongpath());

        // Remove from lastplay
        ArrayList<SongEntity> lastPlaySongs = PlayerPreferences.getAllSongsByLastPlay(popup.context);
        // The break right after remove matters: it stops the for-each before its iterator advances
        // over the list that was just changed. Without it, the next step would throw
        // ConcurrentModificationException.
        for (SongEntity song : lastPlaySongs) {
            if (song.getIdSong().equals(params[0])) {
                lastPlaySongs.remove(song);
                break;
            }
        }
        // The trimmed list is written back whether or not a match was found.
        PlayerPreferences.setAllSongsByLastPlay(popup.context, lastPlaySongs);

        // Remove from mostplay
        ArrayList<SongEntity> mostPlaySongs = PlayerPreferences.getAllSongsByPlayCount(popup.context);
        for (SongEntity song : mostPlaySongs) {
            if (song.getIdSong().equals(params[0])) {
                mostPlaySongs.remove(song);
                break;
            }
        }
        PlayerPreferences.setAllSongsByPlayCount(popup.context, mostPlaySongs);

        // The selection "_id=" plus the popup song's id limits the delete to that one audio row.
        popup.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=" + popup.song.getIdSong(), null);
        return null;
    }

    protected void onDeleteFinished(Void result) {
        ToastUtils.showShortToast(popup.context, popup.context.getString(R.string.this_song_was_deleted));
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device", popup.song.getIdSong().longValue()));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // SongMorePopup.deleteSong passes a Long[] as the whole varargs array, so this cast holds.
        return deleteSongInBackground((Long[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDeleteFinished((Void) result);
    }
}
