/*
 * Holds the views of one album row: the art, the album name and the artist name. It attaches the
 * album click and long-click listeners to the ripple layout rather than to the row itself, so the
 * ripple view receives the touches.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

class AlbumViewHolder extends RecyclerView.ViewHolder {
    final AlbumAdapter adapter;
    ImageView albumArt;
    TextView albumName;
    TextView artistName;
    private MaterialRippleLayout ripple;

    AlbumViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        albumArt = (ImageView) itemView.findViewById(R.id.imv_album_item__albumArt);
        albumName = (TextView) itemView.findViewById(R.id.txv_album_item__albumName);
        artistName = (TextView) itemView.findViewById(R.id.txv_album_item__artistName);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.album_item__ripple);
        // Each listener gets this holder so it can read the holder's current layout position when
        // the row is tapped.
        ripple.setOnClickListener(new AlbumClickListener(this, adapter));
        ripple.setOnLongClickListener(new AlbumLongClickListener(this, adapter));
    }
}
