/*
 * Reads the local player's position once a second. When the main activity is running or the swipe
 * panel is shown, it posts the formatted position and percent played over EventBus. It then
 * reschedules itself on the service handler 1000 ms later.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import org.greenrobot.eventbus.EventBus;

class PlaybackProgressUpdater implements Runnable {
    final PlayMusicLocalService service;

    PlaybackProgressUpdater(PlayMusicLocalService playMusicLocalService) {
        service = playMusicLocalService;
    }

    public void run() {
        long position = 0L;
        try {
            // A player in an invalid state throws here; the position stays 0 and the update still
            // proceeds.
            position = service.player.getCurrentPosition();
        } catch (IllegalStateException illegalstateexception) {
            illegalstateexception.printStackTrace();
        }
        try {
            boolean mainActivityRunning = PlayerPreferences.isMainActivityRunning(service);
            boolean swipePanelShown = false;
            // The swipe panel counts only when the swipe service instance exists and its layout is
            // not hidden.
            if (!mainActivityRunning)
                if (SwipeService.getInstance() != null
                        && !SwipeService.getInstance()
                        .getSwipeLayout().isHidden()) {
                    swipePanelShown = true;
                } else {
                    swipePanelShown = false;
                }
            if (mainActivityRunning || swipePanelShown) {
                // getDuration can also throw; that case lands in the outer catch and skips the
                // post.
                int percent = TimeFormat.percentPlayed(position, service.player.getDuration());
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_time",
                        TimeFormat.formatDuration(position), percent));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Rescheduling is outside both try blocks, so the loop continues after any error.
        service.handler.postDelayed(this, 1000L);
    }
}
