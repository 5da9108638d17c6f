/*
 * Restarts local playback of the current song in PlayMusicLocalService. It posts
 * on_update_current_playlist, plays the song path at the current index and expands MainActivity's
 * sliding panel.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;

class ResumeLocalPlaybackRunnable implements Runnable {
    final MainActivity activity;

    ResumeLocalPlaybackRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        PlayMusicLocalService playService = PlayMusicLocalService.getInstance();
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
        // Requires an existing service instance and a current index that lies inside the song
        // list.
        playService.playSong(playService.getSongs().get(playService.getCurrentIndex()).getSongpath());
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
