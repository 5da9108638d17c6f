/*
 * Records an analytics event when a song row is long-pressed.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class SongLongClickListener implements View.OnLongClickListener {
    final AllSongViewHolder holder;
    final AllSongAdapter adapter;

    SongLongClickListener(AllSongViewHolder holder, AllSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen", "Main Screen", "Click and Hold Song");
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // row can still run.
        return false;
    }
}
