/*
 * Refills the adapter's playlists when run, with the playlist looked up by the name "Favorites" at
 * index 0 followed by the sorted playlists from player preferences, then notifies the adapter.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class LocalFavoritesReloader implements Runnable {

    final SwipeMusicLocalFilterListView filterListView;

    LocalFavoritesReloader(SwipeMusicLocalFilterListView swipemusiclocalfilterlistview) {
        filterListView = swipemusiclocalfilterlistview;
    }

    public void run() {
        // Emptying the list first means each run replaces the contents instead of adding to them.
        filterListView.adapter.getPlaylists().clear();

        filterListView.adapter.getPlaylists().add(MediaStoreUtils.getPlaylistById(filterListView.context,
                MediaStoreUtils.getPlaylistIdByName(filterListView.context.getContentResolver(), "Favorites")));
        filterListView.adapter.getPlaylists().addAll(PlayerPreferences.getSortedPlaylists(filterListView.context));
        filterListView.adapter.notifyDataSetChanged();
    }
}
