/*
 * Handles a click on a hot playlist row's more header. It logs an analytics event, then posts an
 * event bus message carrying the title and category id of the playlist at the row's current
 * position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class HotPlaylistMoreClickListener implements View.OnClickListener {
    final HotPlaylistViewHolder holder;
    final HotPlaylistAdapter adapter;

    HotPlaylistMoreClickListener(HotPlaylistViewHolder hotPlaylistViewHolder, HotPlaylistAdapter adapter2) {
        this.holder = hotPlaylistViewHolder;
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker2.getInstance(holder.adapter4.context).logEvent(holder.adapter4.context, "Main Screen", "Hot Playlist Screen", "Click See More Header");
        // The position is read at click time, so a recycled holder reports the playlist it now
        // shows.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", holder.adapter4.playlists.get(holder.getLayoutPosition()).getTitle(), holder.adapter4.playlists.get(holder.getLayoutPosition()).getCategoryid()));
    }
}
