/*
 * Caches the thumbnail, title and description views of one hot playlist row, and attaches its
 * click listener once, when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class HotPlaylistHolder extends RecyclerView.ViewHolder {

    final HotPlaylistAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView descriptionView;

    HotPlaylistHolder(HotPlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        thumbnail = (ImageView) itemView.findViewById(R.id.imv_track_hot_item__art);
        titleView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__title);
        // The description goes into the layout's artist text view, because every adapter here
        // inflates the same track_hot_item layout.
        descriptionView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__artist);

        // Installing the listener here rather than on bind gives one listener per holder, and that
        // listener reads the current layout position at tap time.
        itemView.setOnClickListener(new HotPlaylistClickListener(this, adapter));
    }
}
