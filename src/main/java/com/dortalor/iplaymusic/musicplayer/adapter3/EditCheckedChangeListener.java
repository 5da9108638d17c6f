/*
 * Keeps each playlist row's checked flag in step with its check box. When the box changes state,
 * the video at the holder's current layout position is marked checked or unchecked, and the rest
 * of the edit screen reads that flag.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import cn.refactor.library.SmoothCheckBox;

class EditCheckedChangeListener implements SmoothCheckBox.OnCheckedChangeListener {

    final EditPlaylistViewHolder holder;
    final EditPlaylistAdapter adapter;

    EditCheckedChangeListener(EditPlaylistViewHolder editPlaylistViewHolder, EditPlaylistAdapter editPlaylistAdapter) {
        holder = editPlaylistViewHolder;
        adapter = editPlaylistAdapter;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
        // The layout position is read on every change, so a recycled holder always updates the
        // video it currently shows rather than the one it was built for.
        if (isChecked)
            holder.adapter.videos.get(holder.getLayoutPosition()).setChecked(true);
        else
            holder.adapter.videos.get(holder.getLayoutPosition()).setChecked(false);
    }

}
