package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.d.a.h_2;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;

import java.util.ArrayList;

/**
 * Lists VideoEntity items in the shared track_hot_item row layout. The artist fills the second
 * text line.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

    Context context;
    ArrayList<VideoEntity> videos;

    public VideoAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoEntity video = videos.get(position);
        // The thumbnail comes from the entity's image URL. The default song drawable is passed in
        // both drawable slots.
        h_2.b(context).a(video.getImgUrl()).h().a(R.anim.alpha_in)
                .b(R.drawable.img_default_song)
                .c(R.drawable.img_default_song).a(holder.thumbnail);
        holder.titleView.setText(video.getTitle());
        holder.artistView.setText(video.getArtist());
    }
}
