/*
 * Common base for both kinds of search row holder, so the adapter can create and bind either one
 * through a single type.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchResultViewHolder extends RecyclerView.ViewHolder {

    final SearchResultAdapter adapter;

    SearchResultViewHolder(SearchResultAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
    }
}
