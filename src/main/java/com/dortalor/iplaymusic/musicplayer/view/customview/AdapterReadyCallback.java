/*
 * Receives a freshly built filter adapter, installs it on the owning list view's RecyclerView, and
 * shows or hides the empty-list text depending on whether the adapter has any items.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.home.quicktheme.SwipeMusicFilterAdapter;

class AdapterReadyCallback implements LibraryLoadListener {

    final SwipeMusicLocalFilterListView filterListView;

    AdapterReadyCallback(SwipeMusicLocalFilterListView swipemusiclocalfilterlistview) {
        filterListView = swipemusiclocalfilterlistview;
    }

    public void onItemsLoaded(SwipeMusicFilterAdapter swipemusicfilteradapter) {
        filterListView.adapter = swipemusicfilteradapter;
        filterListView.rcvSwipeMusicFilterList.setAdapter(filterListView.adapter);
        TextView textview;
        // Visibility values are the View constants, with 8 meaning GONE and 0 meaning VISIBLE, so
        // an adapter with zero items shows the no-song text.
        if (filterListView.adapter.getItemCount() != 0) {
            textview = filterListView.noSongText;
            int visibility = 8;
            textview.setVisibility(visibility);
            return;
        } else {
            textview = filterListView.noSongText;
            int visibility = 0;
            textview.setVisibility(visibility);
        }
    }
}
