/*
 * Holds the views of one video_item row for SingerVideoAdapter and attaches its click handlers
 * once, when the holder is created, so recycled rows keep them. It looks up the same view ids as
 * VideoViewHolder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class SingerVideoViewHolder extends RecyclerView.ViewHolder{
    final SingerVideoAdapter adapter;

    TextView indexText;
    ImageView thumbArt;
    TextView titleText;
    TextView artistText;
    ImageButton optionButton;
    /**
     * Made visible on each bind and hidden by ImageLoadListener when the thumbnail is ready.
     */
    ProgressWheel progress;

    SingerVideoViewHolder(final SingerVideoAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;

        indexText = (TextView)itemView.findViewById(R.id.txv_video_item__indexSong);
        thumbArt = (ImageView)itemView.findViewById(R.id.imv_video_item__thumbArt);
        titleText = (TextView)itemView.findViewById(R.id.txv_video_item__nameSong);
        artistText = (TextView)itemView.findViewById(R.id.txv_video_item__artists);
        optionButton = (ImageButton)itemView.findViewById(R.id.txv_video_item__option);
        progress = (ProgressWheel)itemView.findViewById(R.id.video_item_progressLoading);

        // The whole row and the option button get separate listeners, and both are given this
        // holder and the adapter.
        itemView.setOnClickListener(new PlayAllClickListener(this,adapter));
        optionButton.setOnClickListener(new MoreOptionsClickListener(this,adapter));

    }

}
