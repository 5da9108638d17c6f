/*
 * Caches the thumbnail, title and second text views of one online playlist row, and attaches a
 * PlaylistOnlineClickListener when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class PlaylistOnlineHolder extends RecyclerView.ViewHolder {

    final PlaylistOnlineAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    /**
     * The adapter hides this view on every bind.
     */
    TextView artistView;

    PlaylistOnlineHolder(PlaylistOnlineAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        thumbnail = (ImageView) itemView.findViewById(R.id.imv_track_hot_item__art);
        titleView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__title);
        artistView = (TextView) itemView.findViewById(R.id.txv_track_hot_item__artist);

        itemView.setOnClickListener(new PlaylistOnlineClickListener(this, adapter));
    }
}
