/*
 * Starts playback of a singer's whole video list from the tapped row. It converts every response
 * item into a VideoEntity numbered by its position and hands the list and start index to the
 * playback service. It then posts a list-changed event, starts playback and builds a shuffle order
 * when shuffle is on.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class PlayAllClickListener implements View.OnClickListener {

    PlayAllClickListener(SingerVideoViewHolder holder, SingerVideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    final SingerVideoViewHolder holder;
    final SingerVideoAdapter adapter;

    @Override
    public void onClick(View v) {
        ArrayList<VideoEntity> videoEntities = new ArrayList<>();
        // Each entity gets its position in the response list as its index, starting at 0, so
        // entity indexes match row positions.
        int index = 0;
        for (DetailSingerResponse.Item item : holder.adapter.items) {
            videoEntities.add(new VideoEntity(index,
                    item.getId().getVideoId(),
                    item.getSnippet().getTitle(),
                    item.getSnippet().getDescription(),
                    item.getSnippet().getThumbnails().getHigh().getUrl()));
            index++;
        }
        PlayMusicOnlineService.getInstance().setVideoList(videoEntities);
        // The tapped row's layout position is used as the start index. This works because the list
        // above holds one entity per response item, in the same order.
        PlayMusicOnlineService.getInstance().setCurrentIndex(holder.getLayoutPosition());
        // Posted after the new list and index are set and before playback starts.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        PlayMusicOnlineService.getInstance().loadAndPlay();
        // The shuffle order is built after loadAndPlay, from the list just set.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            PlayMusicOnlineService.getInstance().createShuffleIndexList();
        }
    }
}
