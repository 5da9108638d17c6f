/*
 * Shows a singer's video items as a numbered list with a single row type. onCreateViewHolder
 * inflates video_item into a SingerVideoViewHolder, and binding fills the index, title and
 * thumbnail from the item at that position. Each bind turns the holder's loading wheel on, and an
 * ImageLoadListener turns it off when Glide delivers the thumbnail.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

import java.util.ArrayList;

public class SingerVideoAdapter extends RecyclerView.Adapter{

    Context context;
    /**
     * Kept by reference, so getItemCount always reads the list's current size.
     */
    ArrayList<DetailSingerResponse.Item> items;

    public SingerVideoAdapter(Context context,
                              ArrayList<DetailSingerResponse.Item> items) {

        this.context = context;
        this.items = items;
    }


    public SingerVideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new SingerVideoViewHolder(this,view);
    }

    public void bindVideoViewHolder(final SingerVideoViewHolder holder, final int position) {
        DetailSingerResponse.Item temp = items.get(position);
        // Shown again on every bind because a recycled holder may still have it hidden from a
        // previous item.
        holder.progress.setVisibility(View.VISIBLE);

        // Loads the high thumbnail URL; every step of the getter chain must be non-null or binding
        // throws.
        Glide.with(context).load(temp.getSnippet().getThumbnails().getHigh().getUrl()).asBitmap()
                .animate(R.anim.alpha_in)                                                       // simple animation
                .listener(new ImageLoadListener(this,holder))
                .into(holder.thumbArt);
        // Numbering is one-based, so position 0 shows "1.".
        holder.indexText.setText((position + 1) + ".");
        holder.titleText.setText(temp.getSnippet().getTitle());
        holder.artistText.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds SingerVideoViewHolder.
        bindVideoViewHolder((SingerVideoViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the same layout.
        RecyclerView.ViewHolder holder = createVideoViewHolder(parent,viewType);;
        return holder;
    }

}
