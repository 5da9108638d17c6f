/*
 * Posts the "hide popup" event bus message when the edit playlist popup closes, pairing with the
 * show message posted by PlaylistMoreClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PlaylistPopupDismissListener implements PopupWindow.OnDismissListener {
    final PlaylistMoreClickListener holder;

    PlaylistPopupDismissListener(PlaylistMoreClickListener playlistMoreClickListener) {
        holder = playlistMoreClickListener;
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
