/*
 * Common row holder for the hot playlist list, keeping the adapter so both row kinds can reach its
 * data.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseHotPlaylistViewHolder extends RecyclerView.ViewHolder {
    final HotPlaylistAdapter adapter;

    BaseHotPlaylistViewHolder(final HotPlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
    }
}
