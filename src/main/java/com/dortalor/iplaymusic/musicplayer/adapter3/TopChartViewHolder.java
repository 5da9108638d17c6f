/*
 * Caches the views of one top chart row from the hot playlist item layout, using its playlist-name
 * view as the title. It attaches TopChartClickListener to the ripple layout. TopChartAdapter and
 * TopChartImageListener reach these package-visible fields directly.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class TopChartViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView descriptionView;
    ProgressWheel loadingWheel;
    ImageView albumArt;
    MaterialRippleLayout ripple;
    final TopChartAdapter adapter;

    TopChartViewHolder(TopChartAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        albumArt = (ImageView) itemView.findViewById(R.id.imv_home_hot_playlist_item__albumArt);
        titleView = (TextView) itemView.findViewById(R.id.txv_home_hot_playlist_item__playlistName);
        descriptionView = (TextView) itemView.findViewById(R.id.txv_home_hot_playlist_item__description);
        loadingWheel = (ProgressWheel) itemView.findViewById(R.id.home_hot_playlist_item__progressLoading);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.home_hot_playlist_item__ripple);
        // The listener looks up its row on each click, so it does not need replacing when the
        // holder is rebound to another chart.
        ripple.setOnClickListener(new TopChartClickListener(this, adapter));
    }
}
