/*
 * Long-press handler for album song rows that only logs an analytics event labelled for the singer
 * screen.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

final class DetailSongAlbumLongClickListener implements View.OnLongClickListener {
    final DetailSongAlbumViewHolder holder;
    final DetailSongAlbumAdapter adapter;

    DetailSongAlbumLongClickListener(DetailSongAlbumViewHolder holder, DetailSongAlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                "Main Screen", "Singer Screen", "Click and Hold Song");

        // Returning false leaves the long press unconsumed, so Android's default handling still
        // runs.
        return false;
    }
}
