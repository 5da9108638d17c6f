/*
 * Shows a list of ArtistEntity rows in a RecyclerView. It inflates artist_item for each row and
 * writes only the artist's name into it. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and bindItem. The holder attaches click and long-click listeners that read
 * context and artists back from this adapter.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter
{
	Context context;
	/**
	 * ArtistClickListener looks up rows here by position, so this list must match what the list
	 * view shows; getItemCount returns its size.
	 */
	ArrayList<ArtistEntity> artists;

	public ArtistAdapter(Context context, ArrayList<ArtistEntity> artists)
	{
		this.context = context;
		this.artists = artists;
	}

	public ArtistViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.artist_item,
				parent,
				false);
		return new ArtistViewHolder(this, itemView);
	}

	public void bindItem(ArtistViewHolder holder, int position)
	{
		ArtistEntity artist = artists.get(position);

		holder.artistName.setText(artist.getNameArtist());
	}

	@Override
	public int getItemCount()
	{
		return artists.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItem((ArtistViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return inflateViewHolder(parent, viewType);
	}
}
