/*
 * Starts online video playback from a tapped video row. A locked keyguard only produces a toast.
 * Otherwise, if the service exists, it receives the adapter's list and the tapped position, an
 * update event is posted, playback starts, and the shuffle order is rebuilt when shuffle is on.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

class VideoClickListener implements View.OnClickListener {

    final VideoHolder holder;
    final VideoAdapter adapter;

    VideoClickListener(VideoHolder holder, VideoAdapter adapter) {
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
            PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
            // When no service instance exists, the tap is ignored without any toast or event.
            if (service == null) {
                return;
            }
            // The adapter's VideoEntity list is passed without conversion, so the layout position
            // indexes the same order the service receives.
            service.setVideoList(holder.adapter.videos);
            service.setCurrentIndex(holder.getLayoutPosition());

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
            PlayMusicOnlineService.getInstance().loadAndPlay();

            // Shuffle indexes are built after loadAndPlay has started, from the list just set.
            if (PlayerPreferences.isShuffle(holder.adapter.context)) {
                service.createShuffleIndexList();
            }
        }
    }
}
