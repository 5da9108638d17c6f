/*
 * Lists playlists to pick from, either local PlaylistEntity items or online PlaylistOnlineEntity
 * items, showing each name next to a check box. The only thing that decides which list is used is
 * whether playlists is null. getItemCount, bindItem and PlaylistCheckedListener all make that same
 * test, so onlinePlaylists must be non-null whenever playlists is null. The chosen playlist is
 * passed out through the PlaylistSelectCallback given to the constructor.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;

import java.util.ArrayList;

public class PlaylistChooserAdapter extends RecyclerView.Adapter
{
	ArrayList<PlaylistEntity> playlists;
	ArrayList<PlaylistOnlineEntity> onlinePlaylists;

	/**
	 * PlaylistCheckedListener calls this with the id of the checked playlist.
	 */
	PlaylistSelectCallback listener;

	public PlaylistChooserAdapter(ArrayList<PlaylistEntity> playlists, ArrayList<PlaylistOnlineEntity> onlinePlaylists, PlaylistSelectCallback listener)
	{
		this.playlists = playlists;
		this.onlinePlaylists=onlinePlaylists;
		this.listener = listener;
	}

	public PlaylistChooserViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.choose_playlist_item,
				parent,
				false);
		return new PlaylistChooserViewHolder(this, itemView);
	}

	public void bindItem(PlaylistChooserViewHolder holder, int position)
	{
		if (playlists!=null)
		{
			PlaylistEntity playlist = playlists.get(position);
			holder.playlistName.setText(playlist.getName());
		}else
		{
			PlaylistOnlineEntity playlist = onlinePlaylists.get(position);
			holder.playlistName.setText(playlist.getName());
		}

		// Rows are recycled, so every bind clears the check box; otherwise a row could appear
		// already ticked from the item it showed before.
		holder.checkBox.setChecked(false,false);
	}

	@Override
	public int getItemCount()
	{
		return playlists == null ? onlinePlaylists.size() : playlists.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItem((PlaylistChooserViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return inflateViewHolder(parent, viewType);
	}
}
