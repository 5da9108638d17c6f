/*
 * Posts an EventBus event carrying the hide-popup action string when the video option popup is
 * dismissed, pairing with the show-popup event posted when it opens.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoOptionClickListener parent;

    PopupDismissListener(VideoOptionClickListener _parent){
        parent = _parent;
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
