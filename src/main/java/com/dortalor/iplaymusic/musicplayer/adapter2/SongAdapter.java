/*
 * Shows songs in a RecyclerView using detail_song_album_item rows, each with a one-based index,
 * the song name, the artist name and a formatted duration. Holders are created through
 * inflateViewHolder and filled by bindItem. SongClickListener2 later reads songs back from this
 * adapter to build the play queue.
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

public class SongAdapter extends RecyclerView.Adapter {
	Context context;
	/**
	 * The play queue is built in this list's order, so a row's position and its queue index match.
	 */
	ArrayList<SongEntity> songs;

	public SongAdapter(Context context, ArrayList<SongEntity> songs) {
		this.context = context;
		this.songs = songs;
	}

	public SongViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.detail_song_album_item,
				parent,
				false);
		return new SongViewHolder(this, itemView);
	}

	public void bindItem(SongViewHolder holder, int position) {
		SongEntity song = songs.get(position);

		// Position is zero-based, so row 0 shows "1." and row 9 shows "10."; the addition runs
		// before the string concatenation because evaluation goes left to right.
		holder.index.setText(position + 1 + ".");
		holder.songName.setText(song.getNameSong());
		holder.artists.setText(song.getNameArtist());
		holder.duration.setText(TimeFormat.formatDuration(song.getDurationSong()));
	}

	@Override
	public int getItemCount() {
		return songs.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((SongViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
}
