/*
 * Handles a tap on one row of the swipe screen's music list and acts according to the list mode
 * stored on the row holder's adapter. In songs mode it shows the visualizer or the equalizer
 * depending on the saved effect type, then increments and logs a stored play counter. It then
 * replaces the local playback service's queue with the adapter's songs and plays the tapped one.
 * In the other modes it posts an EventBus event carrying the tapped album, artist or playlist and
 * logs the selection. The row's layout position is the only index used, so it must match the order
 * of the adapter's lists.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import org.greenrobot.eventbus.EventBus;

class SwipeItemClickListener implements View.OnClickListener {

    /**
     * Row holder whose adapter supplies the mode, context, lists and visualizer, and whose layout
     * position selects the tapped item.
     */
    final SwipeMusicFilterViewHolder owner;
    final SwipeMusicFilterAdapter holder;
    /**
     * The clicked row view, which is passed to the temporary disable call in songs mode.
     */
    final View view;

    SwipeItemClickListener(SwipeMusicFilterViewHolder owner, SwipeMusicFilterAdapter holder,
                           View view) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // mode 1: songs, 2: albums, 3: artists, anything else: playlists
        switch (owner.adapter.mode) {
            case 1:
                // Runs first, before any queue change, with the owner's handler and a span of 800,
                // to hold the tapped row back from repeated taps.
                MediaStoreUtils.disableViewTemporarily(owner.handler, view, 800);

                // Effect type 0 makes the visualizer visible, but only when it is currently gone.
                // Type 1 shows the equalizer instead. Any other type changes neither.
                if (owner.adapter.visualizer.getVisibility() == View.GONE && PlayerPreferences.getSelectedEffectType(owner.adapter.context) == 0) {
                    owner.adapter.visualizer.setVisibility(View.VISIBLE);
                }

                if (PlayerPreferences.getSelectedEffectType(owner.adapter.context) == 1) {
                    owner.equalizer.show();
                }

                AnalyticsTracker2.getInstance(owner.adapter.context).logEvent(owner.adapter.context, "Swipe Screen", "Swipe Screen", "Click Play Song In All Song");
                // The count is kept as a string. An empty stored value starts it at "1"; otherwise
                // it is parsed and incremented, so "4" becomes "5". A non-numeric stored value
                // makes parseInt throw NumberFormatException before playback starts.
                String log_total_play_swipe = SwipePreferences.getString(owner.adapter.context, "total_play_song_in_swipe");
                if (log_total_play_swipe.equals("")) {
                    SwipePreferences.putString(owner.adapter.context, "total_play_song_in_swipe", "1");
                } else {
                    int lvalue = Integer.parseInt(log_total_play_swipe);
                    lvalue = lvalue + 1;
                    SwipePreferences.putString(owner.adapter.context, "total_play_song_in_swipe", lvalue + "");
                }
                // Reads the count back after writing it, so the logged value is the updated one.
                AnalyticsTracker.getInstance(owner.adapter.context).logEvent("total_play_song_in_swipe", SwipePreferences.getString(owner.adapter.context, "total_play_song_in_swipe"));

                // replace the current queue with this list and play the tapped song
                PlayMusicLocalService service = PlayMusicLocalService.getInstance();
                // Clearing before addAll leaves the queue holding exactly the adapter's songs in
                // the same order. That is what lets the row's layout position serve as the queue
                // index below.
                service.getSongs().clear();
                service.getSongs().addAll(owner.adapter.songs);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                service.setCurrentIndex(owner.getLayoutPosition());
                // Plays the path of the song at the index just set, so setCurrentIndex must come
                // before this call.
                service.playSong(service.getSongs().get(service.getCurrentIndex()).getSongpath());
                // Reshuffles only after the new queue is in place and playing, so the shuffle
                // order is built from the new songs.
                if (PlayerPreferences.isShuffle(owner.adapter.context))
                    service.reshuffle();
                break;
            case 2:
                // Each non-song mode posts an event carrying the tapped item, taken from that
                // mode's list by layout position, and then logs the selection.
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_album_detail_swipe", owner.adapter.albums.get(owner.getLayoutPosition())));
                AnalyticsTracker2.getInstance(owner.adapter.context).logEvent(owner.adapter.context, "Swipe Screen", "Swipe Screen", "Select Album Item");
                break;
            case 3:
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_artist_detail_swipe", owner.adapter.artists.get(owner.getLayoutPosition())));
                AnalyticsTracker2.getInstance(owner.adapter.context).logEvent(owner.adapter.context, "Swipe Screen", "Swipe Screen", "Select Artist Item");
                break;
            default:
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_playlist_detail_swipe", owner.adapter.playlists.get(owner.getLayoutPosition())));
                AnalyticsTracker2.getInstance(owner.adapter.context).logEvent(owner.adapter.context, "Swipe Screen", "Swipe Screen", "Select Playlist Item");
                break;
        }
    }
}
