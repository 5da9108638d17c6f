/*
 * Appends loaded albums to the swipe list view's adapter and refreshes it. Repeated calls add to
 * the existing list rather than replacing it, and duplicates are kept.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

class SwipeAlbumLoadCallback implements AlbumLoadListener {
    final SwipeMusicLocalFilterListView listView;

    SwipeAlbumLoadCallback(SwipeMusicLocalFilterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAlbumsLoaded(ArrayList<AlbumEntity> arrayList) {
        this.listView.adapter.getAlbums().addAll(arrayList);
        this.listView.adapter.notifyDataSetChanged();
    }
}
