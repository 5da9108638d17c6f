/*
 * Holds one song row's art, title and artist views for binding by SwipeNewSongsAdapter.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class TrackViewHolder extends RecyclerView.ViewHolder {

    final SwipeNewSongsAdapter adapter;
    ImageView artView;
    TextView titleView;
    TextView artistView;

    TrackViewHolder(SwipeNewSongsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        artView = (ImageView) itemView.findViewById(R.id.imv_track_hot_item__art);
        titleView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__title);
        artistView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__artist);
        // Each row gets its own listener, which reads the holder's layout position at click time,
        // so recycled rows still play the song they currently show.
        itemView.setOnClickListener(new TrackClickListener(this,adapter));
    }
}
