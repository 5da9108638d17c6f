/*
 * Loads the device's artist list off the main thread through MediaStoreUtils and hands it to an
 * ArtistLoadListener on the main thread. doInBackground only forwards to loadArtists, and
 * onPostExecute only forwards to deliverArtists, so each step can be overridden on its own.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import java.util.ArrayList;

class ArtistLoadTask extends AsyncTask<Context, Integer, ArrayList<ArtistEntity>> {

	private ArtistLoadListener listener;

	ArtistLoadTask(ArtistLoadListener listener){
		this.listener = listener;
	}

	@Override
	protected ArrayList<ArtistEntity> doInBackground(Context... params) {
		return loadArtists(params);
	}

	protected ArrayList<ArtistEntity> loadArtists(Context... params) {
		// Only the first Context passed to execute is read.
		return MediaStoreUtils.getArtists(params[0]);
	}

	protected void deliverArtists(ArrayList<ArtistEntity> artists){
		listener.onArtistsLoaded(artists);
	}

	@Override protected void onPostExecute(ArrayList<ArtistEntity> artists) {
		deliverArtists(artists);
	}
}
