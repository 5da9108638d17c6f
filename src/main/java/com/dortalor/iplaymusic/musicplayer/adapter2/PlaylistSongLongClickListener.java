/*
 * Long-press handler for playlist song rows that only logs an analytics event for the detail
 * playlist screen.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

final class PlaylistSongLongClickListener implements View.OnLongClickListener {
    final PlaylistSongViewHolder holder;
    final PlaylistSongAdapter adapter;

    PlaylistSongLongClickListener(PlaylistSongViewHolder holder, PlaylistSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                "Detail Playlist Screen", "Detail Playlist Screen", "Click and Hold Song");

        // Returning false leaves the long press unconsumed, so Android's default handling still
        // runs.
        return false;
    }
}
