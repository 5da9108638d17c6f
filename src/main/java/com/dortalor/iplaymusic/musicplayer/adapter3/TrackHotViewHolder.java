/*
 * Holds the art, title and artist views of one track_hot_item row and attaches a
 * TrackHotClickListener once, at creation; TrackHotAdapter fills the views on each bind.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class TrackHotViewHolder extends RecyclerView.ViewHolder {
    final TrackHotAdapter adapter;
    ImageView art;
    TextView title;
    TextView artist;

    TrackHotViewHolder(final TrackHotAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;
        art = (ImageView)itemView.findViewById(R.id.imv_track_hot_item__art);
        title = (TextView)itemView.findViewById(R.id.txv_track_hot_item__title);
        artist = (TextView)itemView.findViewById(R.id.txv_track_hot_item__artist);
        // The listener reads the holder's layout position at tap time, so recycled rows need no
        // rewiring.
        itemView.setOnClickListener(new TrackHotClickListener(this,adapter));
    }
}
