/*
 * Toggles a playlist row's selection when the row itself is tapped rather than its box. The flag
 * stored on the video at the holder's layout position decides the new state. The new state is
 * written to the video and then shown on the check box.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

class EditItemClickListener implements View.OnClickListener {

    final EditPlaylistViewHolder holder;
    final EditPlaylistAdapter adapter;

    EditItemClickListener(EditPlaylistViewHolder editPlaylistViewHolder, EditPlaylistAdapter editPlaylistAdapter) {
        holder = editPlaylistViewHolder;
        adapter = editPlaylistAdapter;
    }

    @Override
    public void onClick(View v) {
        // The stored flag is the source of truth here, not the box, so tapping a row whose box has
        // not been redrawn yet still flips the model correctly.
        if (holder.adapter.videos.get(holder.getLayoutPosition()).isChecked()) {
            holder.adapter.videos.get(holder.getLayoutPosition()).setChecked(false);
            // The second argument is true here and false in the adapter's bind step, so only a
            // direct tap animates the box.
            holder.checkBox.setChecked(false, true);

        } else {
            holder.adapter.videos.get(holder.getLayoutPosition()).setChecked(true);
            holder.checkBox.setChecked(true, true);
        }
    }
}
