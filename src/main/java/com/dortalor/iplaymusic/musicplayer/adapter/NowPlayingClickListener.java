/*
 * Handles a tap on a row of the now-playing list. It marks the owning adapter as in selection
 * mode, blocks repeat taps for 800 ms, starts the row's equalizer animation and makes the local
 * playback service play the song at the row's position. It then rebuilds the shuffle order when
 * shuffle is on and bumps a stored play counter, which it reports to analytics.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

class NowPlayingClickListener implements View.OnClickListener {

    final NowPlayingViewHolder holder;

    final NowPlayingAdapter adapter;

    NowPlayingClickListener(NowPlayingViewHolder holder, NowPlayingAdapter adapter){
        this.holder= holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.selectionMode=true;
        MediaStoreUtils.disableViewTemporarily(holder.handler, holder.rippleLayout, 800);
        holder.effectView.startEqualizer();
        // getLayoutPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position. The check below raises any negative index to 0, so a tap on such a row plays
        // the first song instead of looking up index -1.
        PlayMusicLocalService.getInstance().setCurrentIndex(holder.getLayoutPosition());
        if (PlayMusicLocalService.getInstance() .getCurrentIndex() < 0) {
            PlayMusicLocalService.getInstance() .setCurrentIndex(0);
        }
        // The song path is read through the service's current index after the clamp, so the
        // service's index and the song being played stay in step.
        PlayMusicLocalService.getInstance() .playSong( PlayMusicLocalService.getInstance() .getSongs()
                .get(PlayMusicLocalService.getInstance() .getCurrentIndex()).getSongpath());
        // The shuffle order is rebuilt only when the shuffle preference is on; otherwise the
        // existing order is kept.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            PlayMusicLocalService.getInstance() .reshuffle();
        }
        // count the songs started in the app and report the new total
        String cntCurrentSongPlay = SwipePreferences.getString(holder.adapter.context, "total_play_song_in_app");
        // The counter is stored as a string. An empty value means nothing has been counted yet, so
        // it starts at "1". Otherwise a stored "4" is parsed, incremented and saved as "5".
        if (cntCurrentSongPlay.equals("")) {
            SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app", "1");
        } else {
            SwipePreferences.putString(holder.adapter.context, "total_play_song_in_app", String.valueOf(Integer.parseInt(cntCurrentSongPlay) + 1));
        }
        // The event carries the value just written, read back from preferences.
        AnalyticsTracker.getInstance(holder.adapter.context).logEvent("total_play_song_in_app", SwipePreferences.getString(
                holder.adapter.context, "total_play_song_in_app"));
    }
}
