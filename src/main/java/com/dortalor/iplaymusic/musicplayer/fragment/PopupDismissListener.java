/*
 * Dismiss listener for a popup window that posts the hide-song-more-popup command on the default
 * EventBus whenever the popup closes. The held fragment is stored but not used.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NowPlayingControlFragment fragment;

    PopupDismissListener(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Posted on every dismissal, however the popup was closed.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
