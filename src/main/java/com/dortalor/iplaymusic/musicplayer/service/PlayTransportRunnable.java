/*
 * When run, issues a play command through the local service's media session transport controls,
 * which hand it to the session callback.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class PlayTransportRunnable implements Runnable {
    final PlayMusicLocalService service;

    PlayTransportRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.mediaSession.getController().getTransportControls().play();
    }
}
