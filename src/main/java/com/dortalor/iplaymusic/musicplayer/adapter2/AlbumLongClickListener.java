/*
 * Handles long presses on an album row by recording an analytics event.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class AlbumLongClickListener implements View.OnLongClickListener {
    final AlbumViewHolder holder;
    final AlbumAdapter adapter;

    AlbumLongClickListener(AlbumViewHolder holder, AlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen", "Album Screen", "Click and Hold Album Item");
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }
}
