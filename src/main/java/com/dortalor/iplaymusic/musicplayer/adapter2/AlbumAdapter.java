/*
 * Shows albums in a RecyclerView, one album_item row per AlbumEntity. RecyclerView calls
 * onCreateViewHolder to inflate a row and wrap it in an AlbumViewHolder, then onBindViewHolder to
 * fill that row from the entity at its position. Both callbacks delegate to public helpers that do
 * the work.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
    /**
     * Holds the caller's list by reference, so later changes to that list appear here once the
     * adapter is notified.
     */
    ArrayList<AlbumEntity> albums;
    Context context;

    public AlbumAdapter(Context context, ArrayList<AlbumEntity> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AlbumViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_item, parent, false);
        return new AlbumViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        bindData(holder, position);
    }

    public void bindData(AlbumViewHolder holder, int position) {
        AlbumEntity data = albums.get(position);

        // Glide loads the art as a bitmap off the main thread and shows img_default_album while
        // loading and again if the load fails, so a row always gets an image.
        Glide.with(context).load(data.getAlbArt()).asBitmap()
                .error(R.drawable.img_default_album).placeholder(R.drawable.img_default_album)
                .into(holder.albumArt);

        holder.albumName.setText(data.getNameAlbum());

        holder.artistName.setText(data.getAlbArtist());
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, with no header or footer rows.
        return albums.size();
    }
}
