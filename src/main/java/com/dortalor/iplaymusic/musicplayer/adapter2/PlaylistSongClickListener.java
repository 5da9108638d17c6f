/*
 * Starts playback from a playlist's song list when a row is tapped. It swaps the service's queue
 * for the adapter's songs and posts two events, one naming the playlist as recently played and one
 * announcing the new queue. It then plays the tapped song by its layout position, reshuffles if
 * shuffle is on and increments the stored play counter.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;

final class PlaylistSongClickListener implements View.OnClickListener {
    final PlaylistSongViewHolder holder;
    final PlaylistSongAdapter adapter;
    final View itemView;

    PlaylistSongClickListener(PlaylistSongViewHolder holder, PlaylistSongAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Song");

        MediaStoreUtils.disableViewTemporarily(holder.handler, itemView, 800);

        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        service.getSongs().clear();
        service.getSongs().addAll(adapter.songs);

        // The playlist id is cast to long for the event. Both events go out before the index is
        // set and playback starts.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent", (long) adapter.playlist.getId()));
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));

        // The layout position is a valid queue index because the queue was just filled from the
        // same list in the same order.
        service.setCurrentIndex(holder.getLayoutPosition());
        service.playSong(service.getSongs().get(service.getCurrentIndex()).getSongpath());
        if (PlayerPreferences.isShuffle(adapter.context)) {
            service.reshuffle();
        }

        // An empty stored counter becomes "1". Otherwise "9" parses to 9, 9 + 1 is computed before
        // the concatenation, and "10" is stored and then logged.
        String str = SwipePreferences.getString(adapter.context, "total_play_song_in_app");
        if (str.equals(""))
            SwipePreferences.putString(adapter.context, "total_play_song_in_app", "1");
        else
            SwipePreferences.putString(adapter.context, "total_play_song_in_app", Integer.parseInt(str) + 1 + "");
        AnalyticsTracker.getInstance(adapter.context)
                .logEvent("total_play_song_in_app",
                        SwipePreferences.getString(adapter.context, "total_play_song_in_app"));
    }
}
