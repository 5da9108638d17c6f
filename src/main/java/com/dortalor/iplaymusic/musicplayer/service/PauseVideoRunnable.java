/*
 * Pauses the service's player web view when run; showPlayerState posts it 300 ms after a playing
 * report while resumeOnReady is set.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class PauseVideoRunnable implements Runnable {
    final PlayMusicOnlineService service;

    PauseVideoRunnable(PlayMusicOnlineService playMusicOnlineService) {
        this.service = playMusicOnlineService;
    }

    @Override
    public void run() {
        service.playerWebView.pause();
    }
}
