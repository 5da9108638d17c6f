/*
 * Handles a tap on a video row: logs a top-music click event, then passes the holder's current
 * layout position to the adapter listener's onPositionSelected.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class VideoItemClickListener implements View.OnClickListener {
    final VideoItemHolder holder;
    final SingerVideoAdapter owner;

    VideoItemClickListener(VideoItemHolder _holder, SingerVideoAdapter _owner){
        holder = _holder;
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker2.getInstance(holder.owner.context).trackEvent(holder.owner.context, "Search Screen", "Search Screen", "Click Play Top Music Result Item");
        holder.owner.listener.onPositionSelected(holder.getLayoutPosition());
    }
}
