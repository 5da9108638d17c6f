/*
 * Runnable that posts the recent-playlist update command on the default EventBus. The event
 * carries the stored position widened to long, and run never uses the held fragment.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class RecentPlaylistRefresh implements Runnable {
    final PlaylistFragment holder;
    final int position;

    RecentPlaylistRefresh(PlaylistFragment holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent", (long) this.position));
    }
}
