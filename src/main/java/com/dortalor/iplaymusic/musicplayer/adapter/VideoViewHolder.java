/*
 * Holds the views of one video row, found once by id, and attaches VideoClickListener to the whole
 * row, so a tap plays that row's video through the online service. VideoAdapter fills the views on
 * each bind, and VideoImageLoadListener hides progressWheel later.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class VideoViewHolder extends RecyclerView.ViewHolder {

    TextView indexText;

    ImageView thumbImage;

    TextView titleText;

    TextView artistText;

    ImageButton moreButton;

    ProgressWheel progressWheel;

    /**
     * The adapter that created this holder; the click listener takes the video list and context
     * from it.
     */
    final VideoAdapter adapter;

    public VideoViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        indexText = (TextView) itemView.findViewById(R.id.txv_video_item__indexSong);
        thumbImage = (ImageView) itemView.findViewById(R.id.imv_video_item__thumbArt);
        titleText = (TextView) itemView.findViewById(R.id.txv_video_item__nameSong);
        artistText = (TextView) itemView.findViewById(R.id.txv_video_item__artists);
        moreButton = (ImageButton) itemView.findViewById(R.id.txv_video_item__option);
        progressWheel = (ProgressWheel) itemView.findViewById(R.id.video_item_progressLoading);
        itemView.setOnClickListener(new VideoClickListener(this,adapter));
    }


}
