/*
 * Posts the hide-popup event when a video option popup closes; this pairs with the show-popup
 * event that VideoMoreClickListener posts just before it opens the popup.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener implements PopupWindow.OnDismissListener{
    final VideoMoreClickListener owner;
    PopupDismissListener(VideoMoreClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
