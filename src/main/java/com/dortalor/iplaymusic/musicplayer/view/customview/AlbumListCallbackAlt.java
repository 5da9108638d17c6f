/*
 * Adds each delivered album batch to the owning list view's adapter and redraws it; the adapter
 * must already be assigned when this runs.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

class AlbumListCallbackAlt implements AlbumLoadListener {

    final SwipeMusicLocalFilterListView filterListView;

    AlbumListCallbackAlt(SwipeMusicLocalFilterListView swipemusiclocalfilterlistview) {
        filterListView = swipemusiclocalfilterlistview;
    }

    public void onAlbumsLoaded(ArrayList<AlbumEntity> arraylist) {
        // Appends only; earlier entries are kept, so repeated batches accumulate.
        filterListView.adapter.getAlbums().addAll(arraylist);
        filterListView.adapter.notifyDataSetChanged();
    }
}
