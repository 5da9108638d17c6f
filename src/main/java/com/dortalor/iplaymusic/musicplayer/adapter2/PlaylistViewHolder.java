/*
 * Holds the name, song count, edit button and art views of a playlist_item row and attaches its
 * listeners once, when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class PlaylistViewHolder extends RecyclerView.ViewHolder {
    final PlaylistAdapter adapter;
    TextView playlistNameView, songNumberView;
    ImageButton editButton;
    ImageView artView;

    PlaylistViewHolder(PlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.playlistNameView = (TextView) itemView.findViewById(R.id.txv_playlist_item__playlistName);
        this.songNumberView = (TextView) itemView.findViewById(R.id.txv_playlist_item__songNumber);
        this.editButton = (ImageButton) itemView.findViewById(R.id.imb_playlist_item__edit);
        this.artView = (ImageView) itemView.findViewById(R.id.imv_playlist_item__art);
        // The row tap goes to PlaylistClickListener, while the edit button has its own
        // PlaylistMoreClickListener. Android delivers a tap on the button to the button rather
        // than to the row.
        itemView.setOnClickListener(new PlaylistClickListener(this, adapter));
        editButton.setOnClickListener(new PlaylistMoreClickListener(this, adapter));
    }
}
