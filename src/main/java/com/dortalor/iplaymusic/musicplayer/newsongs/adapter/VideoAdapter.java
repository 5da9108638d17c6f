/*
 * Binds a list of VideoEntity objects to track_hot_item rows, loading thumbnails with Glide and
 * showing the title and artist. Taps go to VideoClickListener through the holder.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

    Context context;
    /**
     * Stored by reference; the click listener passes this same list object to the playback
     * service.
     */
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
        // Shows the default song image while loading and on failure, as the hot video adapter
        // does.
        Glide.with(context).load(video.getImgUrl()).asBitmap().animate(R.anim.alpha_in)
                .placeholder(R.drawable.img_default_song)
                .error(R.drawable.img_default_song).into(holder.thumbnail);
        holder.titleView.setText(video.getTitle());
        holder.artistView.setText(video.getArtist());
    }
}
