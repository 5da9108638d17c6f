/*
 * Renders the now-playing queue and highlights the row whose position equals the playback
 * service's current index. Each bind recolors that row, swaps its duration for an effect view and
 * remembers its holder, so updatePlayingIndicator can later start or stop that animation without a
 * rebind. A selection-mode flag is stored for callers but does not affect binding.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import java.util.ArrayList;

public class NowPlayingAdapter
		extends RecyclerView.Adapter<NowPlayingViewHolder>
{
	Context context;
	private ArrayList<SongEntity> songs;
	
	private NowPlayingViewHolder currentHolder = null; // track the currently playing song
	
	/**
	 * Package-visible flag read back through isSelectionMode; binding ignores it.
	 */
	boolean selectionMode;
	
	
	public NowPlayingAdapter(Context context, ArrayList<SongEntity> songs)
	{
		this.context = context;
		this.songs = songs;
	}
	
	
	@Override
	public NowPlayingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemView(parent, viewType);
	}
	
	
	@Override
	public void onBindViewHolder(NowPlayingViewHolder holder, final int position)
	{
		bindSongItem(holder, position);
	}
	
	
	public NowPlayingViewHolder createItemView(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.nowplaying_item, parent, false);
		NowPlayingViewHolder vh = new NowPlayingViewHolder(this, itemView);
		return vh;
	}
	
	
	public void bindSongItem(NowPlayingViewHolder holder, int position)
	{
		SongEntity song = songs.get(position);
		holder.nameSongText.setText(song.getNameSong());
		holder.artistsText.setText(song.getNameArtist());
		holder.timeText.setText(TimeFormat.formatDuration(song.getDurationSong()));
		// Positions are zero-based, so position 0 shows as 1.
		holder.indexText.setText((position + 1) + ".");
		
		// set selection to current playing song
		if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance().getCurrentIndex() == position)
		{
			holder.nameSongText.setTextColor(context.getResources().getColor(R.color.blue_77D8FD));
			holder.nameSongText.setSelected(true);
			holder.artistsText.setSelected(true);
			// Duration and effect view swap visibility, with one of the two shown per row in both
			// branches.
			holder.timeText.setVisibility(View.GONE);
			holder.effectView.setVisibility(View.VISIBLE);
			// The animation starts only when the player is playing, so a paused current song shows
			// a still indicator.
			if (PlayMusicLocalService.getInstance().getPlayer().isPlaying())
				holder.effectView.startAnimation(); // update the playing indicator
			currentHolder = holder; // assign a reference to the current holder
		}
		else
		{
			// Recycled holders may carry the highlighted look from an earlier position, so each
			// attribute set above is reset here.
			holder.nameSongText.setTextColor(context.getResources().getColor(R.color.white));
			holder.nameSongText.setSelected(false);
			holder.artistsText.setSelected(false);
			holder.effectView.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.VISIBLE);
			if(holder.effectView.isAnimating())
				holder.effectView.stopAnimation();// update the paused indicator
		}
	}
	
	
	public void setSelectionMode(boolean mode)
	{
		selectionMode = mode;
	}
	
	
	public boolean isSelectionMode()
	{
		return selectionMode;
	}
	
	
	/**
	 * Acts only on the last highlighted holder and does nothing until a bind has found the current
	 * song.
	 */
	public void updatePlayingIndicator(boolean playing)
	{
		if (currentHolder != null)
		{
			if (playing)
				currentHolder.effectView.startAnimation();
			else currentHolder.effectView.stopAnimation();
		}
	}
	
	
	@Override
	public int getItemCount()
	{
		return songs.size();
	}
}
