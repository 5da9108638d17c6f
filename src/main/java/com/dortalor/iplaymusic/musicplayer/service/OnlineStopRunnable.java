/*
 * When run, stops the online service's web view player; no other state of the service changes
 * here.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class OnlineStopRunnable implements Runnable {
    final PlayMusicOnlineService service;

    OnlineStopRunnable(PlayMusicOnlineService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.playerWebView.stop();
    }
}
