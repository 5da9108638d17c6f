package com.dortalor.iplaymusic.musicplayer.service;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class SongStatsTask extends AsyncTask<Void, Void, Void> {
    final PlayMusicLocalService service;
    final long songId;

    SongStatsTask(PlayMusicLocalService service) {
        this.service = service;
        this.songId = service.getSongs().get(service.getCurrentIndex()).getIdSong();
    }

    /**
     * Runs the play count and last-played updates off the main thread. Both calls use the
     * song id captured when the task was created.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        MediaStoreUtils.incrementPlayCount(service, songId);
        MediaStoreUtils.updateLastPlayed(service, songId);
        return null;
    }
}
