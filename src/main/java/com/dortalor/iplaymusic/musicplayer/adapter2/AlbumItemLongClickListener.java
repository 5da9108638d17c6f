/*
 * Long-press handler for a song row that only records an analytics event under the album screen
 * labels.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

final class AlbumItemLongClickListener implements View.OnLongClickListener {
    final SongViewHolder holder;
    final SongAdapter adapter;

    AlbumItemLongClickListener(SongViewHolder holder, SongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                "Main Screen", "Album Screen", "Click and Hold Song");

        // False leaves the long press unconsumed, so Android still runs its own handling for it,
        // such as the click on release.
        return false;
    }
}
