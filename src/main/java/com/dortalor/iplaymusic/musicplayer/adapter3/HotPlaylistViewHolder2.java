/*
 * Caches the views of one hot playlist row and attaches a HotPlaylistClickListener to the ripple
 * layout, so taps are taken on the ripple rather than on the item view. The fields are
 * package-visible because HotPlaylistAdapter2 and HotPlaylistImageListener write to them directly.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class HotPlaylistViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Kept so the click listener can reach the adapter's context, playlists and limited flag.
     */
    final HotPlaylistAdapter2 adapter;
    ImageView albumArt;
    TextView playlistName;
    TextView description;
    ProgressWheel loadingWheel;
    MaterialRippleLayout ripple;

    HotPlaylistViewHolder2(HotPlaylistAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        albumArt = (ImageView) itemView.findViewById(R.id.imv_home_hot_playlist_item__albumArt);
        playlistName = (TextView) itemView.findViewById(R.id.txv_home_hot_playlist_item__playlistName);
        description = (TextView) itemView.findViewById(R.id.txv_home_hot_playlist_item__description);
        loadingWheel = (ProgressWheel) itemView.findViewById(R.id.home_hot_playlist_item__progressLoading);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.home_hot_playlist_item__ripple);
        // Created once per holder. The listener resolves its row at click time, so it stays
        // correct after the holder is rebound.
        ripple.setOnClickListener(new HotPlaylistClickListener(this, adapter));
    }
}
