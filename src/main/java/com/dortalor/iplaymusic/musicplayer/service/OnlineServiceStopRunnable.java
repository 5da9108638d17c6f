/*
 * Holds a local service reference, but when run it toggles play and pause on the online service
 * singleton instead.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class OnlineServiceStopRunnable implements Runnable {
    final PlayMusicLocalService service;

    OnlineServiceStopRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PlayMusicOnlineService.getInstance().togglePlayPause();
    }
}
