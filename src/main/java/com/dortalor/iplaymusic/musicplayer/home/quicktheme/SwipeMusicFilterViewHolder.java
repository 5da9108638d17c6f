/*
 * Holds the views of one music-filter row and installs its click handler, which receives the
 * holder, the adapter and the row view. The right-hand container returned by getRightItem is where
 * the adapter inserts the shared visualizer at child index 2.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.FakeEqualizerView;

public class SwipeMusicFilterViewHolder extends RecyclerView.ViewHolder {
    final SwipeMusicFilterAdapter adapter;
    ImageView indexImage;
    TextView nameView;
    TextView artistsView;
    TextView timeView;
    ImageView gotoImage;
    RelativeLayout rightItem;
    FakeEqualizerView equalizer;

    /**
     * Exposes the container whose child index 2 hosts the shared visualizer.
     */
    public RelativeLayout getRightItem() {
        return rightItem;
    }

    Handler handler = new Handler();

    SwipeMusicFilterViewHolder(SwipeMusicFilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        indexImage =  itemView.findViewById(R.id.imv_swipe_musicfilter_item_child__indexSong);
        nameView =  itemView.findViewById(R.id.txv_swipe_musicfilter_item_child__nameSong);
        artistsView =  itemView.findViewById(R.id.txv_swipe_musicfilter_item_child__artists);
        timeView =  itemView.findViewById(R.id.txv_swipe_musicfilter_item_child__time);
        gotoImage =  itemView.findViewById(R.id.imv_swipe_musicfilter_item_child__goto);
        rightItem =  itemView.findViewById(R.id.rll_swipe_musicfilter_item_child__right_item);
        equalizer = itemView.findViewById(R.id.vs_swipe_musicfilter_item_child__effect);
        // Attached once at creation rather than on each bind, so one listener instance serves
        // every item this holder shows over its life.
        itemView.setOnClickListener(new SwipeItemClickListener(this,adapter, itemView));
    }
}
