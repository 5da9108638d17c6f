/*
 * Opens the option popup for the tapped video row. It builds a VideoEntity from the VideoResponse
 * at the holder's layout position and posts the show-popup event. It then attaches a
 * PopupDismissListener, which posts the matching hide event, and shows the popup at the bottom of
 * the window.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;
import com.dortalor.iplaymusic.musicplayer.view.popup.VideoOptionPopup;

import org.greenrobot.eventbus.EventBus;

class VideoMoreClickListener implements View.OnClickListener{
    final VideoViewHolder holder;
    final VideoAdapter adapter;

    VideoMoreClickListener(final VideoViewHolder holder, final VideoAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // The layout position indexes videos directly, with no ad-row offset.
        VideoResponse temp = holder.adapter.videos.get(holder.getLayoutPosition());

        // The entity index is always 0, and the description fills the slot that
        // TrackHotClickListener fills with artists.
        VideoEntity entity = new VideoEntity(0, temp.getVideoid(), temp.getTitle(), temp.getDescription(),
                temp.getImgUrl());

        VideoOptionPopup popup = new VideoOptionPopup(holder.adapter.context, entity);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
        popup.setOnDismissListener(new PopupDismissListener(this));
        // optionButton only supplies the window to attach to; Gravity.BOTTOM with zero offsets
        // places the popup at the bottom.
        popup.showAtLocation(holder.optionButton, Gravity.BOTTOM, 0, 0);
    }
}
