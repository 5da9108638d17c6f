/*
 * When run, issues a pause through the media session transport controls, which hand it to the
 * session's registered callback.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class PauseTransportFallbackRunnable implements Runnable {
    final PlayMusicLocalService service;


    PauseTransportFallbackRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.mediaSession.getController().getTransportControls().pause();
    }
}
