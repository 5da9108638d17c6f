/*
 * Looks up the views of one video row and makes the whole row clickable to start playback. The
 * adapter fills the fields when binding, and the click and thumbnail listeners reach the adapter's
 * list and context through the adapter field.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class VideoViewHolder2 extends RecyclerView.ViewHolder {

    final VideoListAdapter adapter;
    TextView indexText, titleText, artistText;
    ImageView thumbImage;
    ImageButton optionButton;
    ProgressWheel loadingWheel;

    public VideoViewHolder2(VideoListAdapter videoListAdapter, View view) {
        super(view);
        adapter = videoListAdapter;
        indexText = (TextView) view.findViewById(R.id.txv_video_item__indexSong);
        thumbImage = (ImageView) view.findViewById(R.id.imv_video_item__thumbArt);
        titleText = (TextView) view.findViewById(R.id.txv_video_item__nameSong);
        artistText = (TextView) view.findViewById(R.id.txv_video_item__artists);
        // The option button is looked up here, but VideoListAdapter hides it on each bind.
        optionButton = (ImageButton) view.findViewById(R.id.txv_video_item__option);
        loadingWheel = (ProgressWheel) view.findViewById(R.id.video_item_progressLoading);

        // One click listener is attached per holder; it reads the layout position at click time,
        // so it stays correct after the holder is recycled.
        view.setOnClickListener(new VideoItemClickListener(this, videoListAdapter));
    }
}
