/*
 * Runnable that posts the recent-playlist update command on the default EventBus, carrying the
 * stored position as a long. The held fragment is kept but not read by run.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class RecentPlaylistUpdate implements Runnable {
    final PlaylistFragment holder;
    final int position;

    RecentPlaylistUpdate(PlaylistFragment holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // The int position is cast to long because it travels as the event's numeric value.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent", (long) this.position));
    }
}
