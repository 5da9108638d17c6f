/*
 * Posts an event bus message with the name and image URL of the singer at the clicked row's layout
 * position, with no analytics logging, unlike SingerClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class TopSingerClickListener implements View.OnClickListener {
    final TopSingerViewHolder holder;
    final TopSingerAdapter adapter;

    TopSingerClickListener(TopSingerViewHolder topSingerViewHolder, TopSingerAdapter topSingerAdapter) {
        holder = topSingerViewHolder;
        adapter = topSingerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read per click, so the message follows the singer currently bound to the
        // row.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_singer_online",holder.adapter2.singers.get(holder.getLayoutPosition()).getName(),holder.adapter2.singers.get(holder.getLayoutPosition()).getImgUrl()));
    }
}
