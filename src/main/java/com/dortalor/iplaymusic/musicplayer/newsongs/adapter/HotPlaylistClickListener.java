/*
 * Reacts to a tap on a hot playlist row. When the network is connected it posts an EventBus event
 * carrying the tapped playlist category; otherwise it shows a short toast asking the user to try
 * again.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class HotPlaylistClickListener implements View.OnClickListener {

    final HotPlaylistHolder holder;
    final HotPlaylistAdapter adapter;

    HotPlaylistClickListener(HotPlaylistHolder holder, HotPlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked on every tap, so no event is posted while offline. The playlist
        // is looked up by the holder's layout position in the list of the holder's adapter.
        if (NetworkUtils.isConnected(holder.adapter.context)) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_detail_hot_playlist", holder.adapter.playlists.get(holder.getLayoutPosition())));
        } else {
            ToastUtils.showShortToast(holder.adapter.context, holder.adapter.context.getString(R.string.not_connect_internet_please_try_again));
        }
    }
}
