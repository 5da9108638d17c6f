/*
 * Queries off the main thread whether the current song belongs to the favorites playlist held by
 * the fragment. It then switches the favorite button's icon on the main thread to match.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.os.AsyncTask;
import android.widget.ImageButton;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class FavoriteStateTask extends AsyncTask<Void, Void, Boolean> {
    final NowPlayingControlFragment fragment;

    FavoriteStateTask(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    protected Boolean loadFavoriteState(Void... params) {
        // The song id is unboxed to long for the lookup, and the playlist id comes from the
        // fragment's favoritesPlaylistId.
        return MediaStoreUtils.isSongInPlaylist(this.fragment.context, this.fragment.favoritesPlaylistId, this.fragment.currentSong.getIdSong().longValue());
    }

    protected void updateFavoriteIcon(Boolean isFavorite) {
        ImageButton btn;
        // The early return after the added icon means the not-added icon below is set only for
        // false.
        if (isFavorite.booleanValue()) {
            btn = this.fragment.addFavoriteButton;
            btn.setImageResource(R.drawable.ic_added_favorites);
            return;
        }
        btn = this.fragment.addFavoriteButton;
        btn.setImageResource(R.drawable.ic_add_favorites);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadFavoriteState(params);
    }

    @Override
    protected void onPostExecute(Boolean isFavorite) {
        // onPostExecute runs on the main thread, so updating the ImageButton here is allowed.
        updateFavoriteIcon(isFavorite);
    }
}
