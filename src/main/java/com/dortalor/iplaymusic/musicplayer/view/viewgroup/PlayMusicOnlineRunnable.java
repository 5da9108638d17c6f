/*
 * Moves a PlayMusicOnlineService to the index it returns from nextShuffledIndex, then calls
 * loadAndPlay on it, all in one run.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

class PlayMusicOnlineRunnable implements Runnable {
    final PlayMusicOnlineService service;
    final DetailUserPlaylistOnlineView view;

    @Override
    public void run() {
        // The index is set before loadAndPlay is called.
        this.service.setCurrentIndex(this.service.nextShuffledIndex());
        this.service.loadAndPlay();
    }

    PlayMusicOnlineRunnable(DetailUserPlaylistOnlineView view, PlayMusicOnlineService service) {
        this.view = view;
        this.service = service;
    }
}
