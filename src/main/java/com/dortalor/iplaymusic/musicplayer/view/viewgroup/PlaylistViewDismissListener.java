/*
 * Popup dismiss listener that, whenever the popup closes, posts an EventBusEntity carrying the
 * on_hide_popup_song_more action to the default EventBus so subscribers can react to the song-more
 * popup hiding.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import org.greenrobot.eventbus.EventBus;

class PlaylistViewDismissListener implements PopupWindow.OnDismissListener {
    final DetailPlaylistView playlistView;

    PlaylistViewDismissListener(DetailPlaylistView playlistView) {
        this.playlistView = playlistView;
    }

    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
