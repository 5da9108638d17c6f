/*
 * Starts playback from the tapped video row. It turns every entry of the adapter's videos into a
 * VideoEntity and hands the list to PlayMusicOnlineService, with the tapped row as the current
 * index. It then posts the list-update event, calls loadAndPlay and builds a shuffle order when
 * shuffle is on.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final VideoAdapter adapter;

    VideoPlayClickListener(final VideoViewHolder holder, final VideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<VideoEntity> videoList = new ArrayList<>();
        int i = 0;
        // Entries are read as Object and cast, so every entry must be a VideoResponse or the tap
        // throws a ClassCastException.
        for (Object item : holder.adapter.videos) {
            VideoResponse temp = (VideoResponse) item;
            // Indexes count up from 0 in list order, matching each entry's position in videos.
            videoList.add(new VideoEntity(i++, temp.getVideoid(), temp.getTitle(), temp.getDescription(),
                    temp.getImgUrl()));
        }
        PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
        service.setVideoList(videoList);
        // The layout position becomes the current index unchanged, so rows and list entries must
        // line up one to one.
        service.setCurrentIndex(holder.getLayoutPosition());

        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        PlayMusicOnlineService.getInstance().loadAndPlay();
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            service.createShuffleIndexList();
        }

    }
}
