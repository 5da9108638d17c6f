/*
 * Lists a singer's videos taken from a detail response. Each row shows a 1-based index, the video
 * title and a medium-size thumbnail, with a progress wheel that stays visible until the thumbnail
 * arrives. The artist line is hidden on every row.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

import java.util.ArrayList;

public class SingerVideoAdapter extends RecyclerView.Adapter<VideoItemHolder> {

    ArrayList<DetailSingerResponse.Item> items;

    Context context;

    PositionSelectListener listener;

    public SingerVideoAdapter(Context context, ArrayList<DetailSingerResponse.Item> items, PositionSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoItemHolder holder, int position) {

        final  DetailSingerResponse.Item videoEntity=items.get(position);

        // The wheel is shown again on every bind because a recycled holder may have hidden it for
        // an earlier thumbnail. SingerVideoImageLoadListener hides it once the new bitmap is
        // ready.
        holder.progressWheel.setVisibility(View.VISIBLE);
        // The thumbnail URL is read through the item's snippet, then its thumbnails, then the
        // medium size.
        Glide.with(context).load(videoEntity.getSnippet().getThumbnails().getMedium().getUrl()).asBitmap().animate(R.anim.alpha_in)
                .listener(new SingerVideoImageLoadListener(this,holder)).into(holder.thumbImage);
        // Positions are 0-based, so the first row reads "1.".
        holder.indexText.setText((position + 1) + ".");
        holder.nameText.setText(videoEntity.getSnippet().getTitle());
        holder.artistText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
