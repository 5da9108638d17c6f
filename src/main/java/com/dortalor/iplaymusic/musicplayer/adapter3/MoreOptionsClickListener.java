/*
 * Opens the options popup for one singer video. It builds a VideoEntity from the response item at
 * the holder's layout position and creates the popup for it. It then posts a "show" event before
 * showing the popup, and PopupDismissListener2 posts the matching "hide" event when the popup
 * closes.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;
import com.dortalor.iplaymusic.musicplayer.view.popup.VideoOptionPopup;

import org.greenrobot.eventbus.EventBus;

class MoreOptionsClickListener implements View.OnClickListener {

    final SingerVideoViewHolder holder;
    final SingerVideoAdapter adapter;

    MoreOptionsClickListener(SingerVideoViewHolder holder, SingerVideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DetailSingerResponse.Item item = holder.adapter.items.get(holder.getLayoutPosition());
        // The index argument is 0 because this entity stands alone and is not placed in a play
        // list here.
        VideoEntity video = new VideoEntity(0,
                item.getId().getVideoId(),
                item.getSnippet().getTitle(),
                item.getSnippet().getDescription(),
                item.getSnippet().getThumbnails().getHigh().getUrl());
        VideoOptionPopup optionPopup = new VideoOptionPopup(holder.adapter.context, video);
        // Posted before the popup appears, so subscribers learn of it first; the dismiss listener
        // set next posts the matching hide event.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
        optionPopup.setOnDismissListener(new PopupDismissListener2(this));
        // The popup is anchored to the row's option button and shown at the bottom with no offset.
        optionPopup.showAtLocation(holder.optionButton, Gravity.BOTTOM, 0, 0);
    }
}
