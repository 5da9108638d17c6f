/*
 * Holds the check box and the two text views of one editable playlist row. It wires two listeners
 * so that tapping the row and toggling the box both update the same checked flag in the adapter's
 * video list.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.dortalor.iplaymusic.musicplayer.R;

class EditPlaylistViewHolder extends RecyclerView.ViewHolder {

    SmoothCheckBox checkBox;
    TextView songNameText, artistNameText;
    final EditPlaylistAdapter adapter;

    EditPlaylistViewHolder(EditPlaylistAdapter editPlaylistAdapter, View view) {
        super(view);
        adapter = editPlaylistAdapter;
        checkBox = (SmoothCheckBox) view.findViewById(R.id.imv_edit_playlist_layout__addSong);
        songNameText = (TextView) view.findViewById(R.id.txv_edit_song_playlist_item__songName);
        artistNameText = (TextView) view.findViewById(R.id.txv_edit_song_playlist_item__artistName);

        // Both listeners are created once per holder, not per bind, so they locate their video
        // through getLayoutPosition at event time.
        view.setOnClickListener(new EditItemClickListener(this, editPlaylistAdapter));
        checkBox.setOnCheckedChangeListener(new EditCheckedChangeListener(this, editPlaylistAdapter));
    }


}
