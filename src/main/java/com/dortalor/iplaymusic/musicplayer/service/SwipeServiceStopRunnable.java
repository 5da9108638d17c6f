/*
 * When run, closes the swipe layout of the SwipeService singleton, but only if
 * RunningServiceChecker reports that service as running; otherwise it does nothing.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;

class SwipeServiceStopRunnable implements Runnable {
    final PlayMusicLocalService service;

    SwipeServiceStopRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if(RunningServiceChecker.isServiceRunning(service, SwipeService.class))
            SwipeService.getInstance().getSwipeLayout().close();
    }
}
