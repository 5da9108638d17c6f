/*
 * Makes a tap anywhere on a playlist row act like ticking its check box, so the checked listener
 * can report the choice.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

class PlaylistItemClickListener implements View.OnClickListener
{
	final PlaylistChooserViewHolder holder;
	final PlaylistChooserAdapter adapter;

	PlaylistItemClickListener(PlaylistChooserViewHolder holder, PlaylistChooserAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		holder.playlistName.performClick();
		holder.checkBox.setChecked(true,true);
	}
}
