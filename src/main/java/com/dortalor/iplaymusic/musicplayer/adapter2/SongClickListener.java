/*
 * Starts playback from a tapped song row. It loads the adapter's whole song list into the service
 * queue, sets the current index to the tapped song and plays that song's path. Before that, the
 * row's effect view is shown or animated according to the selected effect type. Afterwards the tap
 * is always tracked, and a stored play counter is increased only when playback was actually
 * started.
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

class SongClickListener implements View.OnClickListener {
    final AllSongViewHolder holder;
    final AllSongAdapter adapter;
    final View itemView;

    SongClickListener(AllSongViewHolder holder, AllSongAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        MediaStoreUtils.disableViewTemporarily(holder.handler, this.itemView, 800);
        if (PlayerPreferences.getSelectedEffectType(holder.adapter.context) == 0) {
            holder.adapter.visualizer.setVisibility(View.VISIBLE);
        } else {
            holder.equalizer.play();
        }
        boolean played = false;
        try {
            PlayMusicLocalService service = PlayMusicLocalService.getInstance();

            // The queue is replaced in place with the adapter's songs, so queue indexes equal song
            // indexes, not row indexes.
            service.getSongs().clear();
            service.getSongs().addAll(holder.adapter.songs);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
            // The row position must skip the ad row: with the ad at row 3, tapping row 5 plays
            // queue index 4.
            service.setCurrentIndex(holder.adapter.adjustPosition(holder.getLayoutPosition()));
            service.playSong(
                    service.getSongs().get(service.getCurrentIndex()).getSongpath()
            );
            played = true;

            // Reshuffle playlist if shuffle enabled.
            if (PlayerPreferences.isShuffle(holder.adapter.context)) {
                // The reshuffle runs after the new queue and index are set, so it acts on this
                // list.
                service.reshuffle();
            }

        } catch (NullPointerException ex) {
            // A missing service surfaces here as a NullPointerException and is only printed. The
            // finally block still tracks the click; the play counter counts only a started play.
            ex.printStackTrace();
        } finally {
            AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen", "Main Screen", "Click Play Song");
            // The counter is kept as a string. An empty value starts it at 1; otherwise it is
            // parsed and incremented, so 41 becomes 42, and the stored value is then logged.
            if (played) {
                String countStr = SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app");
                if (!countStr.equals("")) {
                    SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app",
                            (Integer.parseInt(countStr) + 1) + "");
                    AnalyticsTracker.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app"));
                } else {
                    SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app", "1");
                    AnalyticsTracker.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app"));
                }
            }
        }
    }
}
