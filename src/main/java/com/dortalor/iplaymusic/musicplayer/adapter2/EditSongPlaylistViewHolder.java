/*
 * Finds the song name, artist and checkbox views of an edit_song_playlist_item row and wires two
 * listeners to them once per holder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.dortalor.iplaymusic.musicplayer.R;

class EditSongPlaylistViewHolder extends RecyclerView.ViewHolder {
    final EditSongPlaylistAdapter adapter;
    TextView songNameView, artistNameView;
    SmoothCheckBox checkBox;

    EditSongPlaylistViewHolder(EditSongPlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.checkBox = (SmoothCheckBox) itemView.findViewById(R.id.imv_edit_playlist_layout__addSong);
        this.songNameView = (TextView) itemView.findViewById(R.id.txv_edit_song_playlist_item__songName);
        this.artistNameView = (TextView) itemView.findViewById(R.id.txv_edit_song_playlist_item__artistName);
        // Both the row tap and the checkbox change end up setting the checked flag of the same
        // SongEntity, chosen by layout position at event time.
        itemView.setOnClickListener(new EditSongClickListener(this, adapter));
        checkBox.setOnCheckedChangeListener(new EditSongCheckedListener(this, adapter));
    }
}
