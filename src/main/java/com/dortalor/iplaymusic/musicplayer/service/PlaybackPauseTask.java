/*
 * Pauses local playback by sending pause through the service's media session transport controls,
 * like any other controller would.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class PlaybackPauseTask implements Runnable {
    final PlayMusicLocalService service;

    PlaybackPauseTask(PlayMusicLocalService playMusicLocalService) {
        service = playMusicLocalService;
    }

    public void run() {
        service.mediaSession.getController().getTransportControls()
                .pause();
    }
}
