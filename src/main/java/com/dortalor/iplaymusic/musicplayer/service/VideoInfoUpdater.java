/*
 * Posts the update-video-info event over EventBus when run, so subscribers refresh what they show
 * about the online video.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import org.greenrobot.eventbus.EventBus;

class VideoInfoUpdater implements Runnable {

    final PlayMusicOnlineService service;

    VideoInfoUpdater(PlayMusicOnlineService playMusicOnlineService) {
        service = playMusicOnlineService;
    }

    public void run() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_info"));
    }
}
