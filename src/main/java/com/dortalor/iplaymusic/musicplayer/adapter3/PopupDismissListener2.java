/*
 * Posts an EventBus "hide" event when the video options popup closes. This pairs with the "show"
 * event that MoreOptionsClickListener posts before it opens the popup.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    PopupDismissListener2(MoreOptionsClickListener moreOptionsClickListener) {
        parent = moreOptionsClickListener;
    }

    final MoreOptionsClickListener parent;

    @Override
    public void onDismiss() {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more"));
    }
}
