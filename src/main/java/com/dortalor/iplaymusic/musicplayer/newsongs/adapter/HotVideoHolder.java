/*
 * Caches the thumbnail, title and artist views of one hot video row, and attaches a
 * HotVideoClickListener when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class HotVideoHolder extends RecyclerView.ViewHolder {

    final HotVideoAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView artistView;

    HotVideoHolder(HotVideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        thumbnail = (ImageView) itemView.findViewById(R.id.imv_track_hot_item__art);
        titleView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__title);
        artistView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__artist);

        // There is one listener per holder, and it reads the layout position at tap time, so
        // recycled rows still resolve the video they currently show.
        itemView.setOnClickListener(new HotVideoClickListener(this, adapter));
    }
}
