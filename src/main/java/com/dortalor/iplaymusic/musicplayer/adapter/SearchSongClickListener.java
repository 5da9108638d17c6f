/*
 * Handles taps on a song row in the search results. It logs a Song analytics event, disables the
 * row for 800 ms through the adapter's shared handler, and passes the adapter's display type and
 * the row's current layout position to the search callback.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class SearchSongClickListener implements View.OnClickListener {

    final SearchSongViewHolder holder;
    final SearchResultAdapter adapter;
    final View view;

    SearchSongClickListener(SearchSongViewHolder holder, SearchResultAdapter adapter,View view){
        this.holder=holder;
        this.adapter=adapter;
        this.view=view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker2.getInstance(holder.ownerAdapter.context).trackEvent(holder.ownerAdapter.context , "Search Screen", "Search Screen", "Click Local Result Item", "Song");
        MediaStoreUtils.disableViewTemporarily(holder.ownerAdapter.handler, view, 800);
        holder.ownerAdapter.listener.onItemClick(holder.ownerAdapter.displayType, holder.getLayoutPosition());
    }
}
