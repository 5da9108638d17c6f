package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.ArrayList;

/**
 * Start-up sync run by runInBackground: device songs missing from the stored play-count and
 * last-played lists are appended to them. Unlike resetPlayStats, the stored counts and times are
 * kept.
 */
final class FavoriteLoadCallback extends AsyncTask<Void, Void, Void> {
    final Context context;

    FavoriteLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<SongEntity> deviceSongs = MediaStoreUtils.getRecentSongs(context);

        ArrayList<SongEntity> playCountList = PlayerPreferences.getAllSongsByPlayCount(context);
        // Device songs not already stored, by SongEntity.equals, are appended with no plays.
        for (SongEntity songEntity : deviceSongs) {
            if (!playCountList.contains(songEntity)) {
                playCountList.add(songEntity);
            }
        }
        PlayerPreferences.setAllSongsByPlayCount(context, playCountList);

        ArrayList<SongEntity> lastPlayList = PlayerPreferences.getAllSongsByLastPlay(context);
        for (SongEntity songEntity : deviceSongs) {
            if (!lastPlayList.contains(songEntity)) {
                lastPlayList.add(songEntity);
            }
        }
        PlayerPreferences.setAllSongsByLastPlay(context, lastPlayList);
        return null;
    }
}
