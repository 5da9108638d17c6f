/*
 * Base holder for the top-singer list that keeps only a link to its adapter. TopSingerAdapter
 * creates subtypes of it and casts to them when binding.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SingerViewHolder3 extends RecyclerView.ViewHolder {

    final TopSingerAdapter adapter;

    SingerViewHolder3(TopSingerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
