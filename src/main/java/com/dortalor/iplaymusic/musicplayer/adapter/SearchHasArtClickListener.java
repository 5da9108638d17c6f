/*
 * Handles taps on artwork rows of the search results. It logs an analytics event labelled by the
 * adapter's display type, blocks the row for 800 ms, then forwards the display type and row
 * position to the adapter's search callback.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class SearchHasArtClickListener implements  View.OnClickListener{

    final SearchHasArtViewHolder holder;

    final SearchResultAdapter adapter;
    final View view;
    SearchHasArtClickListener(SearchHasArtViewHolder holder, SearchResultAdapter adapter, View view){
        this.holder=holder;
        this.adapter=adapter;
        this.view=view;
    }


    @Override
    public void onClick(View v) {
        // Type 2 is labelled Album and type 3 Artist. Every other value, including 1, falls to the
        // default branch and is labelled Playlist.
        switch (holder.ownerAdapter.displayType) {
            default:
                AnalyticsTracker2.getInstance(holder.ownerAdapter.context).trackEvent(holder.ownerAdapter.context,
                        "Search Screen", "Search Screen", "Click Local Result Item", "Playlist");
                break;
            case 2:
                AnalyticsTracker2.getInstance(holder.ownerAdapter.context).trackEvent(holder.ownerAdapter.context,
                        "Search Screen", "Search Screen", "Click Local Result Item", "Album");
                break;
            case 3:
                AnalyticsTracker2.getInstance(holder.ownerAdapter.context).trackEvent(
                        holder.ownerAdapter.context,
                        "Search Screen", "Search Screen",
                        "Click Local Result Item", "Artist");
                break;
        }
        // The view given at construction is the row's root, so the whole row is disabled, not only
        // the tapped child.
        MediaStoreUtils.disableViewTemporarily(holder.ownerAdapter.handler, view, 800);
        // The position is read at tap time, so it matches the row's current place even after the
        // holder has been rebound.
        holder.ownerAdapter.listener.onItemClick(holder.ownerAdapter.displayType, holder.getLayoutPosition());
    }
}
