package com.dortalor.iplaymusic.musicplayer.service;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class SongStatsTask extends AsyncTask<Void, Void, Void> {
    final PlayMusicLocalService service;

    SongStatsTask(PlayMusicLocalService service) {
        this.service = service;
    }

    /**
     * Runs the play count and last-played updates off the main thread. Each call rereads the
     * current index when it runs.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        MediaStoreUtils.incrementPlayCount(service, service.getSongs().get(service.getCurrentIndex()).getIdSong());
        MediaStoreUtils.updateLastPlayed(service, service.getSongs().get(service.getCurrentIndex()).getIdSong());
        return null;
    }
}
