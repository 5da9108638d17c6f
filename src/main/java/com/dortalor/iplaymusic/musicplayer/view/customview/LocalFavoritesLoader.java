/*
 * Rebuilds the adapter's playlist list when run: it clears the list, puts the playlist found under
 * the name "Favorites" first, then appends the sorted playlists from player preferences and
 * refreshes the adapter.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class LocalFavoritesLoader implements Runnable {

    final SwipeMusicLocalFilterListView filterListView;

    LocalFavoritesLoader(SwipeMusicLocalFilterListView swipeMusicLocalFilterListView) {
        filterListView = swipeMusicLocalFilterListView;
    }

    public void run() {
        // Clearing first keeps repeated runs from stacking duplicate playlist entries.
        filterListView.adapter.getPlaylists().clear();
        filterListView.adapter.getPlaylists().add(MediaStoreUtils.getPlaylistById(filterListView.context,
                MediaStoreUtils.getPlaylistIdByName(filterListView.context.getContentResolver(), "Favorites")));
        filterListView.adapter.getPlaylists().addAll(PlayerPreferences.getSortedPlaylists(filterListView.context));
        filterListView.adapter.notifyDataSetChanged();
    }
}
