/*
 * A Runnable that toggles play and pause on the local service each time it is run.
 */
package com.dortalor.iplaymusic.musicplayer.service;

class LocalServiceRunnable implements Runnable {
    final PlayMusicLocalService service;

    LocalServiceRunnable(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.togglePlayPause();
    }
}
