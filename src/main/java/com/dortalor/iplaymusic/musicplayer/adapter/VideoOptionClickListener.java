/*
 * Opens an options popup for a video row: it logs the click, builds a VideoEntity from the search
 * item at the holder's position, posts a show-popup EventBus event, then shows the popup at the
 * bottom of the window. PopupDismissListener posts the matching hide event when it closes.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;
import com.dortalor.iplaymusic.musicplayer.view.popup.VideoOptionPopup;

import org.greenrobot.eventbus.EventBus;

class VideoOptionClickListener implements View.OnClickListener{
    final VideoItemHolder holder;
    final SingerVideoAdapter owner;

    VideoOptionClickListener(VideoItemHolder _holder, SingerVideoAdapter _owner){
        holder = _holder;
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker2.getInstance(holder.owner.context).trackEvent(holder.owner.context, "Search Screen", "Search Screen", "Click Video Option Top Music Item");
        DetailSingerResponse.Item item = holder.owner.items.get(holder.getLayoutPosition());
        // The entity takes the video id, title, description and high thumbnail URL from the item;
        // a missing nested part such as the snippet or thumbnails throws NullPointerException.
        VideoEntity videoEntity = new VideoEntity(0,item.getId().getVideoId(),item.getSnippet().getTitle(),
                item.getSnippet().getDescription(),item.getSnippet().getThumbnails().getHigh().getUrl());
        VideoOptionPopup popup = new VideoOptionPopup(holder.owner.context, videoEntity);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
        // The dismiss listener is set before showAtLocation so any dismissal after showing posts
        // the hide event.
        popup.setOnDismissListener(new PopupDismissListener(this));
        popup.showAtLocation(holder.optionButton, Gravity.BOTTOM, 0, 0);
    }
}
