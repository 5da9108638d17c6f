/*
 * Checks in the background whether the current song is in the favorites playlist, then sets the
 * add-favorite button's icon to match on the main thread. The query uses the view's context and
 * favoritesPlaylistId and the current song's id, all read when the background step runs.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class FavoriteStateRefreshTask extends AsyncTask<Void, Void, Boolean> {

	final SwipeNowplayingControlView view;

	FavoriteStateRefreshTask(SwipeNowplayingControlView view) {
		this.view = view;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadFavoriteState(params);
	}

	protected Boolean loadFavoriteState(Void... params) {
		return MediaStoreUtils.isSongInPlaylist(view.context, view.favoritesPlaylistId, view.currentSong.getIdSong());
	}

	/**
	 * A true result shows the "added" icon and a false result shows the "add" icon.
	 */
	protected void updateFavoriteIcon(Boolean songInPlaylist) {
		if (songInPlaylist) {
			view.addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
		} else {
			view.addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
		}
	}

	@Override
	protected void onPostExecute(Boolean songInPlaylist) {
		updateFavoriteIcon(songInPlaylist);
	}
}
