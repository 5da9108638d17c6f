/*
 * Lists videos with a 1-based index, title, artist and thumbnail. The row whose position equals
 * the online playback service's current index is coloured blue, and all others white. A tap on a
 * row, handled by VideoClickListener, hands this adapter's video list to that service. Thumbnails
 * load through Glide, with a progress wheel that VideoImageLoadListener hides when the bitmap
 * arrives.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    Context context;

    ArrayList<VideoEntity> videos;

    public VideoAdapter(Context context, ArrayList<VideoEntity> videos){
        this.context=context;
        this.videos=videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {

        final  VideoEntity videoEntity=videos.get(position);

        holder.progressWheel.setVisibility(View.VISIBLE);
        Glide.with(context).load(videoEntity.getImgUrl()).asBitmap().animate(R.anim.alpha_in)
                .listener(new VideoImageLoadListener(this,holder)).into(holder.thumbImage);
        holder.indexText.setText((position + 1) + ".");


        // Every bind sets the colour in both branches, because a recycled holder may still carry
        // the highlight from an earlier row. When the service instance is null, no row is
        // highlighted.
        if(PlayMusicOnlineService.getInstance()!=null && PlayMusicOnlineService.getInstance().getCurrentIndex() == position) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.blue_77D8FD));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The index and artist colours use the same test as the title, so all three texts of a row
        // change colour together.
        holder.indexText.setTextColor(context.getResources().getColor(PlayMusicOnlineService.getInstance() != null && PlayMusicOnlineService.getInstance().getCurrentIndex() == position ?
                R.color.blue_77D8FD:R.color.white));
        holder.artistText.setTextColor(context.getResources().getColor(PlayMusicOnlineService.getInstance() != null && PlayMusicOnlineService.getInstance().getCurrentIndex() == position ?
                R.color.blue_77D8FD:R.color.white));

        holder.titleText.setText(videoEntity.getTitle());
        holder.artistText.setText(videoEntity.getArtist());
        // The option button is hidden on every row of this list.
        holder.moreButton.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
