/*
 * Periodic runnable for online playback. It asks the player web view for the current and total
 * durations. When the main activity is running, or swipe is enabled and its layout is shown, and
 * AppState.counter is 1, it posts the current time text and percent played from the service's
 * currentTime and totalTime. It then schedules the service's hideRunnable 300 ms later.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import org.greenrobot.eventbus.EventBus;

class OnlineTimeUpdater implements Runnable {

    final PlayMusicOnlineService service;

    OnlineTimeUpdater(PlayMusicOnlineService playMusicOnlineService) {
        service = playMusicOnlineService;
    }

    public void run() {
        service.playerWebView.getCurrentDuration();
        service.playerWebView.getTotalDuration();
        try {
            if (PlayerPreferences.isMainActivityRunning(service) ||
                    (PlayerPreferences.isSwipeEnabled(service)
                            && !SwipeService.getInstance().getSwipeLayout().isHidden())) {
                if (AppState.counter == 1) {
                    // Both fields are scaled by 1000 before use; currentTime 30 and totalTime 120
                    // pass 30000 and 120000.
                    int i = TimeFormat.percentPlayed((long) (service.currentTime * 1000),
                            (long) (service.totalTime * 1000));
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_time",
                            TimeFormat.formatDuration(service.currentTime * 1000), i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scheduling sits outside the try, so the next run is queued even when posting fails.
        service.handler.postDelayed(service.hideRunnable, 300L);
    }
}
