/*
 * Posts an EventBus event carrying the tapped online playlist, looked up in the adapter's list by
 * the row's layout position. Unlike the hot playlist listener, it makes no connectivity check.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PlaylistOnlineClickListener implements View.OnClickListener {

    final PlaylistOnlineHolder holder;
    final PlaylistOnlineAdapter adapter;

    PlaylistOnlineClickListener(PlaylistOnlineHolder holder, PlaylistOnlineAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_detail_my_playlist_swipe", holder.adapter.playlists.get(holder.getLayoutPosition())));
    }
}
