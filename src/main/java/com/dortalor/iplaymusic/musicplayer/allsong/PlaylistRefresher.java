/*
 * Wraps a call to refreshPlaylists on the held PlaylistFragment in a Runnable so whatever executes
 * it can run the call later.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

class PlaylistRefresher implements Runnable {
    final PlaylistFragment holder;

    PlaylistRefresher(PlaylistFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.refreshPlaylists();
    }
}
