/*
 * Caches the thumbnail, title and artist views of one video row, and attaches a VideoClickListener
 * when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class VideoHolder extends RecyclerView.ViewHolder {

    final VideoAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView artistView;

    VideoHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        thumbnail = (ImageView) itemView.findViewById(R.id.imv_track_hot_item__art);
        titleView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__title);
        artistView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__artist);

        // The listener reads the layout position when tapped, so it stays correct after the holder
        // is rebound to another item.
        itemView.setOnClickListener(new VideoClickListener(this, adapter));
    }
}
