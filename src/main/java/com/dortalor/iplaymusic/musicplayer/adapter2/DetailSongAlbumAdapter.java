/*
 * Lists the songs of one album as numbered rows built from detail_song_album_item. RecyclerView
 * creates a DetailSongAlbumViewHolder for each row, and that holder wires its own tap handlers.
 * Binding copies the name, artist and formatted duration from the SongEntity at the row's
 * position.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;

import java.util.ArrayList;

public class DetailSongAlbumAdapter extends RecyclerView.Adapter<DetailSongAlbumViewHolder> {
    /**
     * DetailSongAlbumClickListener copies this whole list into the player's queue when a row is
     * tapped, so row order becomes queue order.
     */
    ArrayList<SongEntity> songs;
    Context context;

    public DetailSongAlbumAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public DetailSongAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DetailSongAlbumViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_song_album_item, parent, false);
        return new DetailSongAlbumViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(DetailSongAlbumViewHolder holder, int position) {
        bindData(holder, position);
    }

    public void bindData(DetailSongAlbumViewHolder holder, int position) {
        SongEntity data = songs.get(position);

        // Numbering is one-based: position 0 shows "1." and position 9 shows "10.".
        holder.indexView.setText((position + 1) + ".");

        holder.nameView.setText(data.getNameSong());

        holder.artistView.setText(data.getNameArtist());

        // TimeFormat.formatDuration turns the song's stored duration into the text shown on the
        // right of the row.
        holder.durationView.setText(TimeFormat.formatDuration(data.getDurationSong()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
