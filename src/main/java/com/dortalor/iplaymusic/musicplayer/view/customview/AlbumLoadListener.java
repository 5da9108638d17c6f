package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

/**
 * Receiver for AlbumLoadTask; onAlbumsLoaded runs on the UI thread.
 */
public interface AlbumLoadListener {
	/**
	 * Delivers list of albums to listener.
	 * @param albums Contains information about albums.
	 */
	void onAlbumsLoaded(ArrayList<AlbumEntity> albums);
}
