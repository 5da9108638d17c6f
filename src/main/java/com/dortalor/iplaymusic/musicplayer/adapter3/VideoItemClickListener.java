/*
 * Starts online playback from the tapped video. It hands the adapter's whole video list and the
 * row's position to the playback service, posts a list-changed event and starts playback. It then
 * builds a shuffle order if the shuffle preference is on.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

class VideoItemClickListener implements View.OnClickListener {

    final VideoViewHolder2 holder;
    final VideoListAdapter adapter;

    VideoItemClickListener(VideoViewHolder2 videoViewHolder, VideoListAdapter videoListAdapter) {
        holder = videoViewHolder;
        adapter = videoListAdapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's own list object is passed rather than a new one.
        PlayMusicOnlineService.getInstance().setVideoList(holder.adapter.videos);
        // The row's layout position is used as the list index, since rows map one-to-one to list
        // entries.
        PlayMusicOnlineService.getInstance().setCurrentIndex(holder.getLayoutPosition());
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        PlayMusicOnlineService.getInstance().loadAndPlay();
        // The shuffle order is built only after playback has been started, from the list set
        // above.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            PlayMusicOnlineService.getInstance().createShuffleIndexList();
        }
    }
}
