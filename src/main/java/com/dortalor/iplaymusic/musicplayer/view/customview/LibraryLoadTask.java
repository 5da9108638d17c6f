/*
 * Builds a SwipeMusicFilterAdapter for one library category in the background and delivers it to a
 * LibraryLoadListener on the main thread. The category code passed to execute picks songs, albums,
 * artists or playlists and is also handed to the adapter. For songs, a saved filter type picks the
 * source list. The context is held through a WeakReference, so the task alone does not keep it
 * alive.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.home.quicktheme.SwipeMusicFilterAdapter;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class LibraryLoadTask extends AsyncTask<Integer, Integer, SwipeMusicFilterAdapter>{

	private WeakReference<Context> contextRef;
	private LibraryLoadListener callback;

	LibraryLoadTask(Context context, LibraryLoadListener callback){
		this.contextRef = new WeakReference<>(context);
		this.callback = callback;
	}

	@Override protected SwipeMusicFilterAdapter doInBackground(Integer... params) {
		return loadItems(params);
	}

	protected SwipeMusicFilterAdapter loadItems(Integer... params){
		Context context = contextRef.get();
		// params[0]: 1 songs, 2 albums, 3 artists, 4 playlists
		switch (params[0]){
			case 1:
				// songs are loaded in the order chosen by the saved filter type
				switch (PlayerPreferences.getAllSongsFilterType(context)){
					case 0:
						return new SwipeMusicFilterAdapter(context,
								PlayerPreferences.getAllSongsByPlayCount(context),
								null, null, null, params[0]);
					case 1:
						return new SwipeMusicFilterAdapter(context,
								PlayerPreferences.getAllSongsByLastPlay(context),
								null, null, null, params[0]);
					case 2:
						return new SwipeMusicFilterAdapter(context,
								MediaStoreUtils.getRecentSongs(context),
								null, null, null, params[0]);
					case 3:
						return new SwipeMusicFilterAdapter(context,
								MediaStoreUtils.getSongs(context),
								null, null, null, params[0]);
				}
				// A songs filter type other than 0 to 3 breaks out here, and the method returns
				// null. A category outside 1 to 4 also ends in null.
				break;
			case 2:
				return new SwipeMusicFilterAdapter(context,
						null, MediaStoreUtils.getAlbums(context), null, null, params[0]);
			case 3:
				return new SwipeMusicFilterAdapter(context,
						null, null, MediaStoreUtils.getArtists(context), null, params[0]);
			case 4:
				// The list starts with the playlist named "Favorites", looked up by name, followed
				// by the saved sorted playlists.
				ArrayList<PlaylistEntity> favouriteList = new ArrayList<>();
				PlaylistEntity playlist = MediaStoreUtils
						.getPlaylistById(context,
								MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(),
										"Favorites"));
				favouriteList.add(playlist);
				favouriteList.addAll(PlayerPreferences.getSortedPlaylists(context));
				return new SwipeMusicFilterAdapter(context, null, null, null, favouriteList, params[0]);

		}
		return null;
	}

	/**
	 * Runs on the main thread from onPostExecute, and the result it passes on can be null.
	 */
	protected void deliverResult(SwipeMusicFilterAdapter result){
		callback.onItemsLoaded(result);
	}

	@Override
	protected void onPostExecute(SwipeMusicFilterAdapter swipeMusicFilterAdapter) {
		deliverResult(swipeMusicFilterAdapter);
	}
}
