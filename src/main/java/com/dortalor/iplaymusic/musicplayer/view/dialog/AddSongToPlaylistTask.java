/*
 * Runnable that adds the host dialog's song to the playlist named by songName. It then shows a
 * toast, logs an analytics event and posts a creation event on the default EventBus. It reads
 * context and songId from the AddToPlaylistDialog host at run time, so those fields must be set
 * before run is called.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AddSongToPlaylistTask implements Runnable {
    final String songName;
    final AddToPlaylistDialog host;

    AddSongToPlaylistTask(AddToPlaylistDialog host, String songName) {
        this.host = host;
        this.songName = songName;
    }

    @Override
    public void run() {
        // songName is used as a playlist name: its id is looked up through the content resolver,
        // and host.songId is inserted into that playlist.
        MediaStoreUtils.addSongToPlaylist(host.context, MediaStoreUtils.getPlaylistIdByName(host.context.getContentResolver(), this.songName), host.songId);
        ToastUtils.showShortToast(host.context, host.context.getString(R.string.this_song_was_added_to) + " " + this.songName);
        AnalyticsTracker2.getInstance(host.context).sendEventWithLabel(host.context, "Now Playing Screen", "Playlist Dialog", "Create New Playlist", this.songName);
        // Subscribers receive the playlist name as payload under this exact action string,
        // spelling included, so it must match on both sides.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_create_playlist_suscess", this.songName));
    }
}
