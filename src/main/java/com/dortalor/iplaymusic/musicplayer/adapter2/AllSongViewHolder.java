/*
 * Holds the views of one song row: name, artists, art, more button, and the layout that hosts
 * either the shared visualizer or the row's own equalizer. Its constructor wires the tap,
 * long-press and more-button listeners, each given this holder so it can read its current
 * position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.FakeEqualizerView;

public class AllSongViewHolder extends RecyclerView.ViewHolder {
    final AllSongAdapter adapter;
    TextView nameText, artistsText;
    ImageButton moreButton;
    RelativeLayout effectLayout;
    ImageView artImage;
    FakeEqualizerView equalizer;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * holder; SongClickListener passes it when it disables the row for a short time.
     */
    Handler handler = new Handler();
    AllSongViewHolder(AllSongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.txv_allsong_item__nameSong);
        artistsText = (TextView) itemView.findViewById(R.id.txv_allsong_item__artists);
        moreButton = (ImageButton) itemView.findViewById(R.id.txv_allsong_item__more);
        // The adapter inserts the shared visualizer into this layout at child index 2.
        effectLayout = (RelativeLayout) itemView.findViewById(R.id.rll_allsong_item__efftect_more);
        artImage = (ImageView) itemView.findViewById(R.id.imv_allsong_item__artSong);
        equalizer = (FakeEqualizerView) itemView.findViewById(R.id.vs_allsong_item__effect);
        itemView.setOnClickListener(new SongClickListener(this, adapter, itemView));
        itemView.setOnLongClickListener(new SongLongClickListener(this, adapter));
        moreButton.setOnClickListener(new SongMoreClickListener(this, adapter));
    }

    public RelativeLayout getEffectLayout() {
        return effectLayout;
    }
}
