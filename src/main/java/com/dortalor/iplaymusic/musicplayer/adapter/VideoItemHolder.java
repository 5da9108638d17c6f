/*
 * Caches the views of one video row (index, thumbnail, name, artist, option button and progress
 * wheel) and attaches two click listeners: the whole row reports its position through
 * VideoItemClickListener, while the option button opens a popup through VideoOptionClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class VideoItemHolder extends RecyclerView.ViewHolder {
    TextView indexText;
    ImageView thumbImage;
    TextView nameText;
    TextView artistText;
    ImageButton optionButton;
    ProgressWheel progressWheel;

    /**
     * Adapter back-reference both listeners use to reach its context, listener and item list.
     */
    final SingerVideoAdapter owner;

    VideoItemHolder(SingerVideoAdapter _adapter, View itemView) {
        super(itemView);
        this.owner = _adapter;
        indexText = (TextView) itemView.findViewById(R.id.txv_video_item__indexSong);
        thumbImage = (ImageView) itemView.findViewById(R.id.imv_video_item__thumbArt);
        nameText = (TextView) itemView.findViewById(R.id.txv_video_item__nameSong);
        artistText = (TextView) itemView.findViewById(R.id.txv_video_item__artists);
        optionButton = (ImageButton) itemView.findViewById(R.id.txv_video_item__option);
        progressWheel = (ProgressWheel) itemView.findViewById(R.id.video_item_progressLoading);
        itemView.setOnClickListener(new VideoItemClickListener(this, _adapter));
        // The option button consumes its own taps, so they do not also reach the row's click
        // listener.
        optionButton.setOnClickListener(new VideoOptionClickListener(this, _adapter));
    }
}
