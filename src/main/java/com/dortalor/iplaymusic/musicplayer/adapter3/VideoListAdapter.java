/*
 * Shows a numbered list of online videos with thumbnail, title and artist, and plays one when its
 * row is tapped. Each bind shows the row's loading wheel and starts a Glide thumbnail load whose
 * listener hides the wheel when the bitmap is ready.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder2> {

    Context context;
    ArrayList<VideoEntity> videos;

    public VideoListAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder2 holder, int position) {
        VideoEntity video = videos.get(position);
        // Shown on every bind because a recycled holder may have hidden it during an earlier load.
        holder.loadingWheel.setVisibility(View.VISIBLE);
        Glide.with(context).load(video.getImgUrl()).asBitmap().animate(R.anim.alpha_in).listener(new ThumbLoadListener(this, holder))
                .into(holder.thumbImage);
        // Numbers are one-based, so position 0 shows "1." and position 9 shows "10.".
        holder.indexText.setText((position + 1) + ".");
        // The color is set on every bind so a recycled row always shows this color.
        holder.titleText.setTextColor(context.getResources().getColor(R.color.black_3F3F3F));
        holder.titleText.setText(video.getTitle());
        holder.artistText.setText(video.getArtist());
        // This list hides the option button on every row.
        holder.optionButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
