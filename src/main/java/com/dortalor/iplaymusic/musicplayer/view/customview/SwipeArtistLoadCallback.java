/*
 * Appends loaded artists to the swipe list view's adapter and refreshes it. Repeated calls add to
 * the existing list rather than replacing it, and duplicates are kept.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

class SwipeArtistLoadCallback implements ArtistLoadListener {
    final SwipeMusicLocalFilterListView listView;

    SwipeArtistLoadCallback(SwipeMusicLocalFilterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onArtistsLoaded(ArrayList<ArtistEntity> arrayList) {
        this.listView.adapter.getArtists().addAll(arrayList);
        this.listView.adapter.notifyDataSetChanged();
    }
}
