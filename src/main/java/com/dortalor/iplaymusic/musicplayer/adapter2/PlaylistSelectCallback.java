/*
 * Receives the id of the playlist the user picks in PlaylistChooserAdapter.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

public interface PlaylistSelectCallback
{
	void selectPlaylist(long playlistId);
}
