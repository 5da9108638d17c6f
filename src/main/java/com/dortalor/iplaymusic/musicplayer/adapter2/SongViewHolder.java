/*
 * Caches the views of one detail_song_album_item row. It attaches a tap listener that plays the
 * song and a long-press listener from AlbumItemLongClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class SongViewHolder extends RecyclerView.ViewHolder {
	final SongAdapter adapter;
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that creates it;
	 * SongClickListener2 passes it to MediaStoreUtils.disableViewTemporarily.
	 */
	Handler handler = new Handler();
	TextView songName;
	TextView artists;
	TextView duration;
	TextView index;

	SongViewHolder(SongAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		songName = (TextView) view.findViewById(R.id.txv_detail_song_album_item__nameSong);
		artists = (TextView) view.findViewById(R.id.txv_detail_song_album_item__artists);
		duration = (TextView) view.findViewById(R.id.txv_detail_song_album_item__time);
		index = (TextView) view.findViewById(R.id.txv_detail_song_album_item__indexSong);

		view.setOnClickListener(new SongClickListener2(this, adapter, view));
		view.setOnLongClickListener(new AlbumItemLongClickListener(this, adapter));
	}
}
