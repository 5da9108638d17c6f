/*
 * Handles a tap on a singer row. It logs an analytics event, then posts the tapped singer's name
 * and image URL on the default EventBus under the singer detail action string. The row is found by
 * the holder's layout position at click time, so a rebound holder reports its current singer.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class SingerClickListener2 implements View.OnClickListener {
    final SingerViewHolder2 holder;
    final SingerAdapter adapter;

    SingerClickListener2(SingerViewHolder2 holder, SingerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                "Main Screen",
                "Singer Online Screen",
                "Click Singer Item");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_singer_online", holder.adapter.singers.get(holder.getLayoutPosition()).getName(), holder.adapter.singers.get(holder.getLayoutPosition()).getImgUrl()));
    }
}
