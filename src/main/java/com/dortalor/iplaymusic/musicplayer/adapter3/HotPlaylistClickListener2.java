/*
 * Handles a tap on a hot-playlist card. It records an analytics event whose label tells the home
 * list from the full list. It then posts an EventBus event carrying the tapped playlist so a
 * subscriber can open its detail view.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class HotPlaylistClickListener2 implements View.OnClickListener {

    final HotPlaylistViewHolder3 holder;
    final HotPlaylistAdapter3 adapter;

    HotPlaylistClickListener2(HotPlaylistViewHolder3 holder, HotPlaylistAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // A limited adapter means the card sits in the home section, so the label is "In Home";
        // otherwise it is "In More".
        if (holder.adapter.limited)
            AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen",
                    "Home Screen", "Click Hot Playlist Item",
                    "In Home");
        else
            AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen",
                    "Home Screen", "Click Hot Playlist Item",
                    "In More");

        // The playlist is looked up by layout position at tap time, so the event carries the item
        // the card currently shows.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_playlist_online",
                holder.adapter.playlists.get(holder.getLayoutPosition())));
    }
}
