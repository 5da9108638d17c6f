/*
 * Lists new songs, each row showing title, artist and a cover loaded by Glide. A flag set from the
 * constructor caps the list at 10 rows and keeps the row layout's own size. Without the flag,
 * every song is shown and rows stretch to full width. Binding shows the loading wheel and hands
 * Glide a NewSongImageListener, which hides the wheel when the image is ready.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;

import java.util.ArrayList;

public class NewSongsAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<NewSongsResponse> songs;
    boolean showLimited=true ;
    public NewSongsAdapter(Context context, ArrayList<NewSongsResponse> songs,boolean isOnHome) {
        this.context = context;
        this.songs = songs;
        showLimited=isOnHome;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewSongItem(parent, viewType);
    }

    public NewSongViewHolder createNewSongItem(ViewGroup parent, int viewType){
        return new NewSongViewHolder(this,LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_song_item,parent,false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewSongItem((NewSongViewHolder) holder, position);
    }

    public void bindNewSongItem(NewSongViewHolder holder, int position){
        NewSongsResponse song = songs.get(position);
        // Only applied when unlimited; on home the ripple keeps the size from new_song_item.
        if (!showLimited) holder.ripple.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        holder.titleText.setText(song.getTitle());
        holder.singerNameText.setText(song.getArtist());
        // Shown again on every bind, since a recycled holder may have had it hidden by an earlier
        // load.
        holder.loadingWheel.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(song.getImgUrl())
                .asBitmap()
                .animate(R.anim.alpha_in)
                .listener(new NewSongImageListener(this,holder))
                .into(holder.art);
    }

    // On the home screen at most 10 songs are shown.
    @Override
    public int getItemCount() {
        // Example: 25 songs on home gives 10, 7 songs gives 7, and 25 songs off home gives 25.
        if ( showLimited && songs.size()>=10 ) return 10;
        return songs.size();
    }

}
