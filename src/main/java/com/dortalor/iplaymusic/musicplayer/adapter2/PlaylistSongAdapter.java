/*
 * Lists the songs of one playlist as numbered rows, reusing the detail_song_album_item layout and
 * view ids of the album detail list. It also carries the PlaylistEntity the songs belong to, which
 * PlaylistSongClickListener reads when a row starts playback.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;

import java.util.ArrayList;

public class PlaylistSongAdapter extends RecyclerView.Adapter<PlaylistSongViewHolder> {
    /**
     * The tap handler copies this list, in order, into the player queue.
     */
    ArrayList<SongEntity> songs;
    /**
     * Only the tap handler reads this field, for the id it posts as the recently played playlist.
     */
    PlaylistEntity playlist;
    Context context;

    public PlaylistSongAdapter(Context context, ArrayList<SongEntity> songs, PlaylistEntity playlist) {
        this.context = context;
        this.songs = songs;
        this.playlist = playlist;
    }

    @Override
    public PlaylistSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PlaylistSongViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_song_album_item, parent, false);
        return new PlaylistSongViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(PlaylistSongViewHolder holder, int position) {
        bindData(holder, position);
    }

    public void bindData(PlaylistSongViewHolder holder, int position) {
        SongEntity data = songs.get(position);

        // Numbering is one-based, so position 0 reads "1." and position 4 reads "5.".
        holder.indexView.setText((position + 1) + ".");

        holder.nameView.setText(data.getNameSong());

        holder.artistView.setText(data.getNameArtist());

        holder.durationView.setText(TimeFormat.formatDuration(data.getDurationSong()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
