/*
 * Holds a playlist row: name, song count, art and an edit button. Clicks on the whole row go to
 * PlaylistItemClickListener and clicks on the edit button go to PlaylistMoreClickListener. Both
 * listeners read the row's layout position when clicked rather than a position fixed here.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class PlaylistViewHolder extends RecyclerView.ViewHolder {
    final PlaylistAdapter adapter;
    TextView nameText;
    TextView songNumberText;
    /**
     * Set to GONE on the create row by PlaylistAdapter and made visible on playlist rows.
     */
    ImageButton editButton;
    ImageView art;
    PlaylistViewHolder(PlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        this.nameText=(TextView)itemView.findViewById(R.id.txv_playlist_item__playlistName);
        this.songNumberText=(TextView)itemView.findViewById(R.id.txv_playlist_item__songNumber);
        this.editButton=(ImageButton)itemView.findViewById(R.id.imb_playlist_item__edit);
        this.art=(ImageView)itemView.findViewById(R.id.imv_playlist_item__art);
        itemView.setOnClickListener(new PlaylistItemClickListener(this,adapter));
        editButton.setOnClickListener(new PlaylistMoreClickListener(this,adapter));
    }
}
