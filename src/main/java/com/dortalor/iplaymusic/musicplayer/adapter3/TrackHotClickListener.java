/*
 * Plays a hot track when its row is tapped. It logs an analytics event labelled by home or more
 * mode. While the keyguard is locked it only shows a toast. Otherwise it hands the whole track
 * list to PlayMusicOnlineService, with the tapped track as current, and starts playback.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class TrackHotClickListener implements View.OnClickListener{
    final TrackHotViewHolder holder;
    final TrackHotAdapter adapter;

    TrackHotClickListener(final TrackHotViewHolder holder, final TrackHotAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The "In Home" or "In More" label comes from the adapter's inHome flag.
        if(holder.adapter.inHome){
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,"Main Screen","Home Screen","Click Tracks Hot Item", "In Home");
        }
        else {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,"Main Screen","Home Screen","Click Tracks Hot Item", "In More");
        }

        // When the screen is locked nothing plays, and the service's current list is left
        // unchanged.
        if (ConnectivityToggles.isKeyguardLocked(holder.adapter.context)) {
            ToastUtils.showShortToast(holder.adapter.context, holder.adapter.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
        } else {

            // Every track in adapter.tracks is queued, including tracks beyond the five shown in
            // home mode; each VideoEntity gets its zero-based list index.
            ArrayList<VideoEntity> videoList = new ArrayList<>();
            int i = 0;
            for (TrackHotResponse temp : holder.adapter.tracks) {
                videoList.add(new VideoEntity(i++, temp.getVideoid(), temp.getTitle(), temp.getArtists(),
                        temp.getImgUrl()));
            }

            PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
            service.setVideoList(videoList);
            // The row index is mapped through adjustPosition so that a row after the ad points at
            // the right track; for example, with adPosition 1, row 3 selects index 2.
            service.setCurrentIndex(holder.adapter.adjustPosition(holder.getLayoutPosition()));

            // The event and loadAndPlay both come after the service already holds the new list and
            // index.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
            PlayMusicOnlineService.getInstance().loadAndPlay();
            // The shuffle order is built only when the shuffle preference is on, and only after
            // loadAndPlay has been called.
            if (PlayerPreferences.isShuffle(holder.adapter.context)) {
                service.createShuffleIndexList();
            }
        }
    }

}
