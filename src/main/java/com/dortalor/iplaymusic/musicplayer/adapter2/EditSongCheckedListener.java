/*
 * Copies each change of a row's SmoothCheckBox into the checked flag of the SongEntity at that
 * row's layout position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import cn.refactor.library.SmoothCheckBox;

final class EditSongCheckedListener implements SmoothCheckBox.OnCheckedChangeListener {
    final EditSongPlaylistViewHolder holder;
    final EditSongPlaylistAdapter adapter;

    EditSongCheckedListener(EditSongPlaylistViewHolder holder, EditSongPlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // Keeping the state on the entity, not only on the box, lets EditSongPlaylistAdapter
        // restore it when a recycled row is bound again.
        if (isChecked) {
            holder.adapter.songs.get(holder.getLayoutPosition()).setChecked(true);
        } else {
            holder.adapter.songs.get(holder.getLayoutPosition()).setChecked(false);
        }
    }
}
