/*
 * Loads the device's album list off the main thread through MediaStoreUtils and hands it to an
 * AlbumLoadListener on the main thread. doInBackground only forwards to loadAlbums, and
 * onPostExecute only forwards to deliverAlbums, so each step can be overridden on its own.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import java.util.ArrayList;

class AlbumLoadTask extends AsyncTask<Context, Integer, ArrayList<AlbumEntity>> {

	private AlbumLoadListener listener;

	AlbumLoadTask(AlbumLoadListener listener){
		this.listener = listener;
	}

	@Override
	protected ArrayList<AlbumEntity> doInBackground(Context... params) {
		return loadAlbums(params);
	}

	protected ArrayList<AlbumEntity> loadAlbums(Context... params) {
		// Only the first Context passed to execute is read.
		return MediaStoreUtils.getAlbums(params[0]);
	}

	protected void deliverAlbums(ArrayList<AlbumEntity> albums){
		listener.onAlbumsLoaded(albums);
	}

	@Override protected void onPostExecute(ArrayList<AlbumEntity> albums) {
		deliverAlbums(albums);
	}
}
