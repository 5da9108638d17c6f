/*
 * Makes a tapped video the current item in the online playback service. The adapter's list becomes
 * the service's list and the row position its index, an event-bus message announces the list
 * change, then the service loads and plays. Nothing happens when the service instance is null.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

class VideoClickListener implements View.OnClickListener {

    final VideoViewHolder holder;
    final VideoAdapter adapter;


    VideoClickListener(VideoViewHolder holder, VideoAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        PlayMusicOnlineService service=PlayMusicOnlineService.getInstance();
        if (service == null) {
            return;
        }

        // The list is set before the index, so the index refers to this list.
        service.setVideoList(holder.adapter.videos);
        service.setCurrentIndex(holder.getLayoutPosition());
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        service.loadAndPlay();
        // The shuffle index list is built only after the list has been replaced, so it covers the
        // new list.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            service.createShuffleIndexList();
        }
    }
}
