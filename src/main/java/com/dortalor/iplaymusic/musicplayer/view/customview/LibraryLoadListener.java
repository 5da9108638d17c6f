package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.home.quicktheme.SwipeMusicFilterAdapter;

/**
 * Receiver for LibraryLoadTask, called on the UI thread; result may be null.
 */
public interface LibraryLoadListener {
	/**
	 * Delivers result of library load operation.
	 * @param result Contains information about items(in this case songs, albums, artists
	 * and playlists).
	 */
	void onItemsLoaded(SwipeMusicFilterAdapter result);
}
