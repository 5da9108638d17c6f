/*
 * Starts online video playback when a hot video row is tapped. While the keyguard is locked it
 * only shows a toast. Otherwise it converts the adapter's VideoResponse list into VideoEntity
 * objects and gives them to the online playback service, with the tapped position as the current
 * index. It then announces the list change on EventBus, starts loading and playing, and rebuilds
 * the shuffle order when shuffle is on.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class HotVideoClickListener implements View.OnClickListener {

    final HotVideoHolder holder;
    final HotVideoAdapter adapter;

    HotVideoClickListener(HotVideoHolder holder, HotVideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // videos may not be played while the screen is locked
        if (ConnectivityToggles.isKeyguardLocked(holder.adapter.context)) {
            ToastUtils.showShortToast(holder.adapter.context,
                    holder.adapter.context.getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
        } else {
            // Each entity gets its position in the list as its first argument, so the first video
            // is 0 and the second is 1, matching the indexes later given to setCurrentIndex.
            ArrayList<VideoEntity> videoEntities = new ArrayList<>();
            int i = 0;
            for (VideoResponse video : holder.adapter.videos) {
                videoEntities.add(new VideoEntity(i, video.getVideoid(), video.getTitle(), video.getDescription(), video.getImgUrl()));
                i++;
            }

            PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
            // When no service instance exists, the tap does nothing at all: no toast, no event and
            // no playback.
            if (service == null) {
                return;
            }
            service.setVideoList(videoEntities);
            // The list is set before the index so the index points into the new list. The layout
            // position matches because the entities were built in adapter order.
            service.setCurrentIndex(holder.getLayoutPosition());

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
            // Playback starts only after the list-update event is posted and the index is set.
            PlayMusicOnlineService.getInstance().loadAndPlay();

            // The shuffle index list is created after playback has already started from the tapped
            // index.
            if (PlayerPreferences.isShuffle(holder.adapter.context)) {
                service.createShuffleIndexList();
            }
        }
    }
}
