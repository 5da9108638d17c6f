/*
 * Handles a tap on a hot playlist row. It logs an analytics event whose last label is "In Hot
 * Playlist" for the limited list and "In More" for the full list. It then posts the tapped
 * PlaylistCategory on the default EventBus under the detail-playlist action string.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import org.greenrobot.eventbus.EventBus;

class HotPlaylistClickListener implements View.OnClickListener {
    final HotPlaylistViewHolder2 holder;
    final HotPlaylistAdapter2 adapter;

    HotPlaylistClickListener(HotPlaylistViewHolder2 holder, HotPlaylistAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.limited){
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Hot Playlist Screen",
                    "Click Item",
                    "In Hot Playlist");
        }else {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Hot Playlist Screen",
                    "Click Item",
                    "In More");
        }
        // getLayoutPosition is read at click time, so a recycled holder reports the playlist it
        // currently shows, not the one it was created for.
        PlaylistCategory playlistCategory = holder.adapter.playlists.get(holder.getLayoutPosition());
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_playlist_online", playlistCategory));
    }
}
