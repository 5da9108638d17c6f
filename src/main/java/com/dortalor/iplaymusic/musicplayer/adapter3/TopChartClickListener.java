/*
 * Handles a tap on a top chart row. It logs an analytics event labelled "In Home" or "In More" by
 * the adapter's limited flag. It then repackages the tapped TopChartResponse as a PlaylistCategory
 * and posts it under the same detail-playlist action string that HotPlaylistClickListener uses, so
 * a chart reaches the receiver in the same shape as a hot playlist.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import org.greenrobot.eventbus.EventBus;

class TopChartClickListener implements View.OnClickListener {
    final TopChartViewHolder holder;
    final TopChartAdapter adapter;

    TopChartClickListener(TopChartViewHolder holder, TopChartAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.limited){
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Home Screen",
                    "Click Top Chart Item",
                    "In Home");
        }else {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Home Screen",
                    "Click Top Chart Item",
                    "In More");
        }
        // Image URL, title and description are copied over. The numeric chart id becomes the
        // string id by concatenation, so 42 becomes "42", and playlistid is set to null.
        PlaylistCategory category = new PlaylistCategory();
        category.setImgUrl(holder.adapter.topCharts.get(holder.getLayoutPosition()).getImgUrl());
        category.setTitle(holder.adapter.topCharts.get(holder.getLayoutPosition()).getTitle());
        category.setDescription(holder.adapter.topCharts.get(holder.getLayoutPosition()).getDesc());
        category.setId(holder.adapter.topCharts.get(holder.getLayoutPosition()).getChartsid() + "");
        category.setPlaylistid(null);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_playlist_online", category));
    }
}
