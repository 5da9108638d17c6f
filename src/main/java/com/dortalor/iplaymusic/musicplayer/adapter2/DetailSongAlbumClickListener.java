/*
 * Starts playback when a song row is tapped. It replaces the player service's queue with the
 * adapter's full song list, announces the new queue on the EventBus, plays the tapped song and
 * increments a stored play counter. The tapped row's layout position doubles as the queue index,
 * which holds because the queue is filled from the adapter list in the same order.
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

final class DetailSongAlbumClickListener implements View.OnClickListener {
    final DetailSongAlbumViewHolder holder;
    final DetailSongAlbumAdapter adapter;
    final View itemView;

    DetailSongAlbumClickListener(DetailSongAlbumViewHolder holder, DetailSongAlbumAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                "Main Screen", "Singer Screen", "Click Play Song");

        // This runs first, with the holder's own Handler and this row view, before any queue
        // change.
        MediaStoreUtils.disableViewTemporarily(holder.handler, itemView, 800);

        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        // Clearing before addAll makes the queue exactly the adapter's songs, and the index set
        // below relies on that match.
        service.getSongs().clear();
        service.getSongs().addAll(adapter.songs);

        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));

        service.setCurrentIndex(holder.getLayoutPosition());
        service.playSong(service.getSongs().get(service.getCurrentIndex()).getSongpath());
        // Reshuffle runs only when the shuffle preference is on, and only after the index is set
        // and the song has started.
        if (PlayerPreferences.isShuffle(adapter.context)) {
            service.reshuffle();
        }

        // The counter is kept as a string. Empty means no plays yet and becomes "1"; otherwise "4"
        // parses to 4, the addition of 1 happens before the concatenation, and "5" is stored and
        // then logged. A non-numeric stored value makes parseInt throw NumberFormatException.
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
