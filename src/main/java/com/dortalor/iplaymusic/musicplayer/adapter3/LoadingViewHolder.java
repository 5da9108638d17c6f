/*
 * Holds the loading footer row; its content layout is shown or hidden on bind according to the
 * adapter's loading flag.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;

class LoadingViewHolder extends BaseHotPlaylistViewHolder {
    final HotPlaylistAdapter adapter5;
    RelativeLayout content;

    LoadingViewHolder(HotPlaylistAdapter hotPlaylistAdapter, View view) {
        super(hotPlaylistAdapter, view);
        adapter5 = hotPlaylistAdapter;
        content = (RelativeLayout) view.findViewById(R.id.rll_hot_playlist_loading_item__content);
    }
}
