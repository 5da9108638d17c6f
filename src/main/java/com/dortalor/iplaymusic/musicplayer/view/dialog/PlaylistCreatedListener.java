/*
 * Callback that CreatePlaylistDialog calls with its mode and the new playlist name.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

public interface PlaylistCreatedListener {
    void onPlaylistCreated(int mode, String name);
}
