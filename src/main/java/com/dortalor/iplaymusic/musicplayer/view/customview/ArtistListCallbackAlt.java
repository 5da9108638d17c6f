/*
 * Adds each delivered artist batch to the owning list view's adapter and redraws it; the adapter
 * must already be assigned when this runs.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

class ArtistListCallbackAlt implements ArtistLoadListener {

    final SwipeMusicLocalFilterListView filterListView;

    ArtistListCallbackAlt(SwipeMusicLocalFilterListView swipemusiclocalfilterlistview) {
        filterListView = swipemusiclocalfilterlistview;
    }

    public void onArtistsLoaded(ArrayList<ArtistEntity> arraylist) {
        // Appends only; earlier entries are kept, so repeated batches accumulate.
        filterListView.adapter.getArtists().addAll(arraylist);
        filterListView.adapter.notifyDataSetChanged();
    }
}
