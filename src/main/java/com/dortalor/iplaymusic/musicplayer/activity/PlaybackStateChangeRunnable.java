/*
 * Posts on_update_state_ui when the track index of the active player differs from
 * MainActivity.lastPlayedPosition. AppState.counter chooses whether the local or the online
 * service is compared. Nothing is posted when neither service has a current track.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

class PlaybackStateChangeRunnable implements Runnable {
    final MainActivity activity;

    PlaybackStateChangeRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // Returns early when each service is either missing or at index -1.
        if ((PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1) && (PlayMusicOnlineService.getInstance() == null || PlayMusicOnlineService.getInstance().getCurrentIndex() == -1)) {
            return;
        }
        // Mode 0 compares against the local player, mode 1 against the online player
        if ((AppState.counter == 0 && PlayMusicLocalService.getInstance() != null && activity.lastPlayedPosition != PlayMusicLocalService.getInstance().getCurrentIndex()) || (AppState.counter == 1 && PlayMusicOnlineService.getInstance() != null && activity.lastPlayedPosition != PlayMusicOnlineService.getInstance().getCurrentIndex())) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_state_ui"));
        }
    }
}
