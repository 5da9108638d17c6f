/*
 * Holds the artwork, primary and secondary text views of a search row used for albums, artists and
 * playlists, and wires the whole row to SearchHasArtClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class SearchHasArtViewHolder extends SearchResultViewHolder {

    ImageView artImage;
    TextView textPrimary;
    TextView textSecondary;
    /**
     * Stored alongside the base class's adapter field; the click listener reads the context,
     * handler, display type and callback through this one.
     */
    final SearchResultAdapter ownerAdapter;

    SearchHasArtViewHolder(SearchResultAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.ownerAdapter = adapter;
        artImage = (ImageView) itemView.findViewById(R.id.search_has_art_item__art);
        textPrimary = (TextView) itemView.findViewById(R.id.txv_search_has_art_item__text1);
        textSecondary = (TextView) itemView.findViewById(R.id.txv_search_has_art_item__text2);

        itemView.setOnClickListener(new SearchHasArtClickListener(this,adapter,itemView));
    }


}
