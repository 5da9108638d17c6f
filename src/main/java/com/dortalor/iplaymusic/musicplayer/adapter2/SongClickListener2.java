/*
 * Starts playback when a song row is tapped. The whole list of the row's adapter becomes the
 * service's queue, and the tapped song plays from its position. The listener also records
 * analytics, posts a current-playlist update on the EventBus, and keeps a play count in
 * SwipePreferences that it logs after each tap.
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

class SongClickListener2 implements View.OnClickListener {
    final SongViewHolder holder;
    final SongAdapter adapter;
    final View view;

    SongClickListener2(SongViewHolder holder, SongAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The row is disabled for a short time through the holder's handler, so a quick second tap
        // does not rebuild the queue again.
        MediaStoreUtils.disableViewTemporarily(holder.handler, view, 800);
        AnalyticsTracker2 tracker = AnalyticsTracker2.getInstance(holder.adapter.context);
        tracker.trackEvent(holder.adapter.context, "Main Screen", "Album Screen", "Click Play Song");

        PlayMusicLocalService playService = PlayMusicLocalService.getInstance();
        // The queue is cleared and refilled before the index is set, because the index and the
        // song path below refer to the new list; the layout position must lie within songs.
        playService.getSongs().clear();
        playService.getSongs().addAll(holder.adapter.songs);

        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
        playService.setCurrentIndex(holder.getLayoutPosition());
        playService.playSong(playService.getSongs().get(playService.getCurrentIndex()).getSongpath());
        // With shuffle on, the queue is reshuffled only after playSong has already been given the
        // tapped song's path.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            playService.reshuffle();
        }

        // The count is kept as a decimal string. An empty value starts it at "1"; otherwise it is
        // parsed and incremented, so "4" becomes "5".
        String total_play_song_in_app = SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app");
        if (total_play_song_in_app.equals("")) {
            SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app", "1");
        } else {
            SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app", (Integer.parseInt(total_play_song_in_app) + 1) + "");
        }
        AnalyticsTracker.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app"));
    }
}
