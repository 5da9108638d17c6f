/*
 * Runnable that starts shuffled online playback by making the service's next shuffled index
 * current and then loading and playing it; the index must be set first so the right track loads.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

class PlaylistOnlinePlayTask implements Runnable {
    final DetailPlaylistOnlineView playlistView;
    final PlayMusicOnlineService musicService;

    PlaylistOnlinePlayTask(DetailPlaylistOnlineView playlistView, PlayMusicOnlineService musicService) {
        this.playlistView = playlistView;
        this.musicService = musicService;
    }

    public void run() {
        musicService.setCurrentIndex(musicService.nextShuffledIndex());
        musicService.loadAndPlay();
    }
}
