/*
 * When the song-more popup is dismissed, posts an EventBusEntity holding only an action string on
 * the default EventBus. Subscribers to that action string can then react.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class SongMorePopupDismissListener implements PopupWindow.OnDismissListener {
    final DetailUserPlaylistOnlineView view;

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }

    SongMorePopupDismissListener(DetailUserPlaylistOnlineView view) {
        this.view = view;
    }
}
