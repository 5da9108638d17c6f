/*
 * Reuses the all-songs row layout for song search results. It hides the parts of that layout the
 * search list does not show and sends row taps to SearchSongClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.FakeEqualizerView;

class SearchSongViewHolder extends SearchResultViewHolder {

    TextView nameText;
    TextView artistText;
    private ImageButton moreButton;
    ImageView artImage;
    private FakeEqualizerView equalizerView;

    /**
     * Refers to the same adapter as the base class field; the click listener reaches the adapter
     * through this name.
     */
    final SearchResultAdapter ownerAdapter;


    SearchSongViewHolder(SearchResultAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.ownerAdapter=adapter;
        nameText = (TextView) itemView.findViewById(R.id.txv_allsong_item__nameSong);
        artistText = (TextView) itemView.findViewById(R.id.txv_allsong_item__artists);
        moreButton = (ImageButton) itemView.findViewById(R.id.txv_allsong_item__more);
        artImage = (ImageView) itemView.findViewById(R.id.imv_allsong_item__artSong);
        equalizerView = (FakeEqualizerView) itemView.findViewById(R.id.vs_allsong_item__effect);
        // The equalizer is removed from the layout with GONE, while the more button is made
        // INVISIBLE, so the button still takes up its space in the row.
        equalizerView.setVisibility(View.GONE);
        moreButton.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(new SearchSongClickListener(this,adapter,itemView));
    }

}
