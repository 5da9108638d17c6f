/*
 * Lists videos as numbered rows with title, artists and a thumbnail. Each bind shows the holder's
 * progress view and loads the thumbnail through Glide with a TopChartAltImageListener attached. It
 * then fills the text fields from the video at that position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<VideoResponse> videos;

    public VideoAdapter(Context context, ArrayList<VideoResponse> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        return new VideoViewHolder(this,LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoItem((VideoViewHolder) holder, position);
    }

    public void bindVideoItem(VideoViewHolder holder, int position){
        VideoResponse video = videos.get(position);
        holder.progress.setVisibility(View.VISIBLE);
        // Memory and disk caching are both turned off, so every bind fetches the thumbnail again,
        // even when scrolling back to a row already seen.
        Glide.with(context)
                .load(video.getImgUrl())
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .animate(R.anim.alpha_in)
                .listener(new TopChartAltImageListener(this,holder))
                .into(holder.thumbArt);
        // Evaluated left to right with integer addition first, so position 0 shows "1." and
        // position 9 shows "10.".
        holder.indexText.setText(position+1+".");
        holder.titleText.setText(video.getTitle());
        holder.artistText.setText(video.getArtists());
    }

    @Override
    public int getItemCount() {
        // One row per video, with no header or footer rows.
        return videos.size();
    }

}
