/*
 * Handles a click on a singer row. It logs an analytics event labelled by where the list is shown,
 * then posts an event bus message with the name and image URL of the singer at the row's layout
 * position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class SingerClickListener implements View.OnClickListener {
    final SingerViewHolder holder;
    final TopSingerAdapter adapter;

    SingerClickListener(SingerViewHolder singerViewHolder, TopSingerAdapter singerAdapter) {
        holder = singerViewHolder;
        adapter = singerAdapter;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker2 analyticsTracker;
        Context context;
        String s;
        // The adapter's limited flag picks the label, "In Home" when set and "In More" otherwise;
        // the tracker and context are the same in both branches.
        if (holder.adapter3.limited) {
            analyticsTracker = AnalyticsTracker2.getInstance(holder.adapter3.context);
            context = holder.adapter3.context;
            s = "In Home";
        } else {
            analyticsTracker = AnalyticsTracker2.getInstance(holder.adapter3.context);
            context = holder.adapter3.context;
            s = "In More";
        }
        analyticsTracker.logEventWithLabel(context, "Main Screen", "Home Screen", "Click Top Singer Item", s);
        // Both values come from the singer at the position read at click time.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_singer_online", holder.adapter3.singers.get(holder.getLayoutPosition()).getName(), holder.adapter3.singers.get(holder.getLayoutPosition()).getImgUrl()));
    }
}
