/*
 * Holds the views of one video_item row for VideoAdapter and wires its taps once: the whole row
 * starts playback through VideoPlayClickListener, and the option button opens a popup through
 * VideoMoreClickListener. It looks up the same view ids as SingerVideoViewHolder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;

    TextView indexText;
    ImageView thumbArt;
    TextView titleText;
    TextView artistText;
    ImageButton optionButton;
    ProgressWheel progress;

    VideoViewHolder(final VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        indexText = (TextView) itemView.findViewById(R.id.txv_video_item__indexSong);
        thumbArt = (ImageView) itemView.findViewById(R.id.imv_video_item__thumbArt);
        titleText = (TextView) itemView.findViewById(R.id.txv_video_item__nameSong);
        artistText = (TextView) itemView.findViewById(R.id.txv_video_item__artists);
        optionButton = (ImageButton) itemView.findViewById(R.id.txv_video_item__option);
        progress = (ProgressWheel) itemView.findViewById(R.id.video_item_progressLoading);

        // Both listeners read the holder's layout position at tap time, so one pair of listeners
        // serves the holder through every recycle.
        itemView.setOnClickListener(new VideoPlayClickListener(this, adapter));
        optionButton.setOnClickListener(new VideoMoreClickListener(this, adapter));
    }
}
