/*
 * Binds a list of video responses to track_hot_item rows, loading each thumbnail with Glide and
 * showing the title and description. Taps go to HotVideoClickListener through the holder.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

public class HotVideoAdapter extends RecyclerView.Adapter<HotVideoHolder> {

    Context context;
    ArrayList<VideoResponse> videos;

    public HotVideoAdapter(Context context, ArrayList<VideoResponse> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public HotVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the playlist adapters, so the holder looks up the same view
        // ids.
        return new HotVideoHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HotVideoHolder holder, int position) {
        VideoResponse video = videos.get(position);
        // The default song image is shown while loading and on failure, rather than the playlist
        // default used by the playlist adapter.
        Glide.with(context).load(video.getImgUrl()).asBitmap().animate(R.anim.alpha_in)
                .placeholder(R.drawable.img_default_song)
                .error(R.drawable.img_default_song).into(holder.thumbnail);
        holder.titleView.setText(video.getTitle());
        // The video description fills the artist text view.
        holder.artistView.setText(video.getDescription());
    }
}
