/*
 * Runnable that adds the host dialog's video to the online playlist named by songName. It then
 * shows a toast, logs an analytics event and posts an update event on the default EventBus. It
 * reads context and video from the AddToPlaylistDialog host when it runs.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class UpdateVideoPlaylistTask implements Runnable {
    final String songName;
    final AddToPlaylistDialog host;

    UpdateVideoPlaylistTask(AddToPlaylistDialog host, String songName) {
        this.host = host;
        this.songName = songName;
    }

    @Override
    public void run() {
        // getOnlinePlaylistId turns the name into an id, and addVideoToOnlinePlaylist then inserts
        // host.video into that playlist.
        MediaStoreUtils.addVideoToOnlinePlaylist(host.context, MediaStoreUtils.getOnlinePlaylistId(host.context, this.songName), host.video);
        ToastUtils.showShortToast(host.context, host.context.getString(R.string.this_song_was_added_to) + " " + this.songName);
        AnalyticsTracker2.getInstance(host.context).sendEventWithLabel(host.context, "Now Playing Screen", "Playlist Dialog", "Create New Playlist", this.songName);
        // This event carries only the action string, with no playlist name as payload.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying"));
    }
}
