/*
 * Starts online playback when a song row is tapped. If the keyguard is locked it only shows a
 * toast. Otherwise it rebuilds the playback service's whole video list from the adapter's songs,
 * points the service at the tapped song, announces the new list on the default EventBus and starts
 * loading.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class TrackClickListener implements View.OnClickListener {

    final TrackViewHolder holder;
    final SwipeNewSongsAdapter adapter;

    TrackClickListener(TrackViewHolder holder, SwipeNewSongsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        if (ConnectivityToggles.isKeyguardLocked(holder.adapter.context)) {
            ToastUtils.showShortToast(holder.adapter.context, holder.adapter.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
        } else {
            ArrayList<VideoEntity> videoList = new ArrayList<VideoEntity>();
            int index = 0;
            // The list is built from songs, not from rows, so the ad row never enters it and each
            // entry's index equals its song index.
            for (NewSongsResponse newSongs : holder.adapter.songs) {
                videoList.add(new VideoEntity(index, newSongs.getVideoid(), newSongs.getTitle(), newSongs.getArtist(), newSongs.getImgUrl()));
                index++;
            }
            PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();
            playMusicOnlineService.setVideoList(videoList);
            // The row position must go through toDataIndex: with the ad at 2, tapping row 4 plays
            // song 3. setVideoList comes first so the index refers to the new list.
            playMusicOnlineService.setCurrentIndex(holder.adapter.toDataIndex(holder.getLayoutPosition()));
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
            PlayMusicOnlineService.getInstance().loadAndPlay();
            // The shuffle order is built only after loadAndPlay, from the list just set.
            if (PlayerPreferences.isShuffle(holder.adapter.context)) playMusicOnlineService.createShuffleIndexList();
        }
    }
}
