/*
 * Looks up the views of one hot-playlist card and attaches the click handler to it. The adapter
 * reads these fields when binding, and the click and image listeners reach the adapter's list and
 * flags through the adapter field.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class HotPlaylistViewHolder3 extends RecyclerView.ViewHolder {

    TextView nameText, descriptionText;
    ImageView albumArt;
    ProgressWheel loadingWheel;
    MaterialRippleLayout ripple;
    final HotPlaylistAdapter3 adapter;

    public HotPlaylistViewHolder3(HotPlaylistAdapter3 hotPlaylistAdapter, View view) {
        super(view);
        adapter = hotPlaylistAdapter;
        albumArt = (ImageView) view.findViewById(R.id.imv_home_hot_playlist_item__albumArt);
        nameText = (TextView) view.findViewById(R.id.txv_home_hot_playlist_item__playlistName);
        descriptionText = (TextView) view.findViewById(R.id.txv_home_hot_playlist_item__description);
        loadingWheel = (ProgressWheel) view.findViewById(R.id.home_hot_playlist_item__progressLoading);
        ripple = (MaterialRippleLayout) view.findViewById(R.id.home_hot_playlist_item__ripple);
        // The click is set on the ripple layout rather than the root view. That is also the view
        // whose layout params the unlimited adapter replaces.
        ripple.setOnClickListener(new HotPlaylistClickListener2(this, hotPlaylistAdapter));
    }
}
