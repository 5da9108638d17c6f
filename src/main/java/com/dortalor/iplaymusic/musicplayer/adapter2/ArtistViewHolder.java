/*
 * Caches the name and art views of one artist_item row and attaches the tap and long-press
 * listeners. Each listener holds this holder so it can read the row position and the adapter's
 * data.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class ArtistViewHolder extends RecyclerView.ViewHolder
{
	final ArtistAdapter adapter;

    private ImageView artistArt;
	/**
	 * ArtistAdapter.bindItem sets this on every bind.
	 */
	TextView artistName;

	ArtistViewHolder(ArtistAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;

        artistArt = (ImageView) view.findViewById(R.id.imv_artist_item__artistArt);
		artistName = (TextView) view.findViewById(R.id.txv_artist_item__artistName);

		view.setOnClickListener(new ArtistClickListener(this, adapter));
		view.setOnLongClickListener(new ArtistLongClickListener(this, adapter));
	}
}
