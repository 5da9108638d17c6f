/*
 * Starts online playback of the home slideshow when a slide is tapped. It turns every slide of the
 * response into a VideoEntity, numbered from 0 in slide order, so the tapped slide's position is
 * also its index in the new list, and hands that list to the PlayMusicOnlineService singleton.
 * Order matters: the list is set before the index, a list-update event is posted before playback
 * starts, and a shuffle order is built afterwards when the shuffle preference is on.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.SlideShowResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class SlideClickListener implements BaseSliderView.OnSliderClickListener {
    final SlideShowCallback callback;
    /**
     * The whole slide response, raw-typed; it is cast to SlideShowResponse when read.
     */
    final List slides;
    /**
     * Index of this slide in slides, and so also its index in the video list built on click.
     */
    final int position;

    SlideClickListener(final SlideShowCallback callback, final List slides, final int position) {
        this.callback = callback;
        this.slides = slides;
        this.position = position;
    }

    @Override
    public void onSliderClick(final BaseSliderView slider) {
        AnalyticsTracker2.getInstance(callback.homeFragment.context).sendEvent(callback.homeFragment.context, "Main Screen", "Home Screen", "Click Slide Item");
        final ArrayList<VideoEntity> list = new ArrayList();
        int n = 0;
        for (SlideShowResponse slideShowResponse : (List<SlideShowResponse>) this.slides) {
            String video_id = slideShowResponse.getVideo_id();
            String title=slideShowResponse.getTitle();
            String desc=slideShowResponse.getDesc();
            String imgUrl=slideShowResponse.getImgUrl();
            list.add(new VideoEntity(n, video_id, title, desc, imgUrl));
            ++n;
        }
        final PlayMusicOnlineService instance = PlayMusicOnlineService.getInstance();
        instance.setVideoList(list);
        instance.setCurrentIndex(this.position);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        instance.loadAndPlay();
        if (PlayerPreferences.isShuffle(callback.homeFragment.context)) {
            instance.createShuffleIndexList();
        }
    }
}
