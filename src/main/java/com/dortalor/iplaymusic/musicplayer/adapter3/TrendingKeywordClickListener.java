/*
 * Handles a tap on a trending keyword. It logs an analytics event with the keyword as its label,
 * and passes the holder's Handler, the item view and 800 to disableViewTemporarily. It then posts
 * the keyword on the default EventBus under the trending-keyword action string.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import org.greenrobot.eventbus.EventBus;

class TrendingKeywordClickListener implements View.OnClickListener {
    final TrendingKeywordViewHolder holder;
    final TrendingKeywordAdapter adapter;
    /**
     * The item view this listener is set on. This view, not the clicked v, is handed to
     * disableViewTemporarily, though here both are the same view.
     */
    final View view;

    TrendingKeywordClickListener(TrendingKeywordViewHolder holder, TrendingKeywordAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = itemView;
    }

    @Override
    public void onClick(final View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                "Search Screen",
                "Search Screen",
                "Click Trending Keyword Item",
                holder.adapter.keywords.get(holder.getLayoutPosition()));
        MediaStoreUtils.disableViewTemporarily(holder.handler, this.view, 800);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_trending_keyword_clicked", holder.adapter.keywords.get(holder.getLayoutPosition())));
    }
}
