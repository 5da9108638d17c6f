/*
 * When run, issues a pause through the local service's media session transport controls, which
 * hand it to the session callback.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class PauseTransportRunnable implements Runnable {
    final PlayMusicLocalService service;

    PauseTransportRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.mediaSession.getController().getTransportControls().pause();
    }
}
