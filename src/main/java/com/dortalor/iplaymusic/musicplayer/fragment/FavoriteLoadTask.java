/*
 * Checks in the background whether the current song is in the fragment's favorites playlist. It
 * then sets the add-favorite button to the added or not-added icon.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.os.AsyncTask;
import android.widget.ImageButton;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class FavoriteLoadTask extends AsyncTask<Void, Void, Boolean> {
    final NowPlayingControlFragment fragment;

    FavoriteLoadTask(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    protected Boolean loadFavoriteState(Void... voids) {
        // The fragment's context, playlist id and current song are read when the task runs, not
        // when it is created.
        return MediaStoreUtils.isSongInPlaylist(this.fragment.context, this.fragment.favoritesPlaylistId, this.fragment.currentSong.getIdSong().longValue());
    }

    protected void updateFavoriteIcon(Boolean isFavorite) {
        ImageButton imageButton;
        // true shows ic_added_favorites, and false shows ic_add_favorites.
        if (isFavorite.booleanValue()) {
            imageButton = this.fragment.addFavoriteButton;
            imageButton.setImageResource(R.drawable.ic_added_favorites);
        } else {
            imageButton = this.fragment.addFavoriteButton;
            imageButton.setImageResource(R.drawable.ic_add_favorites);
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return loadFavoriteState(voids);
    }

    @Override
    protected void onPostExecute(Boolean isFavorite) {
        // Runs on the main thread, where touching the button is allowed.
        updateFavoriteIcon(isFavorite);
    }
}
