/*
 * Posts the hide-popup event when the playlist edit popup closes, pairing the show event posted by
 * PlaylistMoreClickListener before the popup opened.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PlaylistMoreClickListener parent;

    PopupDismissListener(PlaylistMoreClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault()
                .post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
