/*
 * Handles taps on an album row. It posts an open-album event carrying the album at the holder's
 * layout position, then records the tap with the analytics tracker.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class AlbumClickListener implements View.OnClickListener {
    final AlbumViewHolder holder;
    final AlbumAdapter adapter;

    AlbumClickListener(AlbumViewHolder holder, AlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The layout position indexes straight into the album list, so this adapter's rows must
        // map one-to-one onto its albums.
        EventBus.getDefault()
                .post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_album", holder.adapter.albums.get(holder.getLayoutPosition())));
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen", "Album Screen", "Click Album Item");
    }
}
