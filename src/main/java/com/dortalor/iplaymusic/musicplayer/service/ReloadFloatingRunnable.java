/*
 * Rebuilds the floating player: it hides the player web view and, while AppState.counter is 1,
 * recreates the floating window if needed and shows the player in it again.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.model.AppState;

class ReloadFloatingRunnable implements Runnable {
    final PlayMusicOnlineService service;

    ReloadFloatingRunnable(PlayMusicOnlineService playMusicOnlineService) {
        this.service = playMusicOnlineService;
    }

    @Override
    public void run() {
        if (service.playerWebView.isPlayerVisible()) {
            service.playerWebView.hide();
        }
        if (AppState.counter == 1) {
            if (service.floatingReady) {
                service.createFloatingView();
            }
            service.playerWebView.showInParent(0, service.floatingLayout);
        }
    }
}
