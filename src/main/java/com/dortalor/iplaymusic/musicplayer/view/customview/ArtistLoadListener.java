package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

/**
 * Receiver for ArtistLoadTask; onArtistsLoaded runs on the UI thread.
 */
public interface ArtistLoadListener {
	/**
	 * Delivers list of artists to listener.
	 * @param artists Contains information about artists.
	 */
	void onArtistsLoaded(ArrayList<ArtistEntity> artists);
}
