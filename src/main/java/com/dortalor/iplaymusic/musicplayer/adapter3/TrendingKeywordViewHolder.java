/*
 * Caches the text view of one trending keyword row, owns a Handler that the click listener passes
 * on, and sets TrendingKeywordClickListener on the whole item view.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewRegularRoboto;

class TrendingKeywordViewHolder extends RecyclerView.ViewHolder {
    final TrendingKeywordAdapter adapter;
    TextViewRegularRoboto text;
    /**
     * new Handler() binds to the Looper of the thread that creates the holder, one Handler per
     * row.
     */
    Handler handler = new Handler();

    TrendingKeywordViewHolder(TrendingKeywordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        text = (TextViewRegularRoboto) itemView.findViewById(R.id.txv_trending_keyword_item__text);
        itemView.setOnClickListener(new TrendingKeywordClickListener(this, adapter, itemView));
    }
}
