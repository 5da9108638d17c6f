/*
 * Lets a tap anywhere on the row toggle its song, flipping the entity's checked flag and the
 * checkbox together.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

final class EditSongClickListener implements View.OnClickListener {
    final EditSongPlaylistViewHolder holder;
    final EditSongPlaylistAdapter adapter;

    EditSongClickListener(EditSongPlaylistViewHolder holder, EditSongPlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The entity's flag, not the box, decides the new state. Passing true as the second
        // argument animates the change, unlike the quiet set in bindData.
        if (holder.adapter.songs.get(holder.getLayoutPosition()).isChecked()) {
            holder.adapter.songs.get(holder.getLayoutPosition()).setChecked(false);
            holder.checkBox.setChecked(false, true);
        } else {
            holder.adapter.songs.get(holder.getLayoutPosition()).setChecked(true);
            holder.checkBox.setChecked(true, true);
        }
    }
}
