/*
 * Caches the check box and name of one choose_playlist_item row and attaches two listeners. A tap
 * on the row goes to PlaylistItemClickListener, which ticks the box. A change of the box goes to
 * PlaylistCheckedListener, which reports the selection.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.refactor.library.SmoothCheckBox;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewRegularRoboto;

class PlaylistChooserViewHolder extends RecyclerView.ViewHolder
{
	final PlaylistChooserAdapter adapter;

	SmoothCheckBox checkBox;
	TextViewRegularRoboto playlistName;

	PlaylistChooserViewHolder(PlaylistChooserAdapter adapter, View view)
	{
		super(view);
		this.adapter = adapter;

		checkBox  = (SmoothCheckBox) view.findViewById(R.id.ckb_choose_playlist_item__select);
		playlistName = (TextViewRegularRoboto) view.findViewById(R.id.txv_choose_playlist_item__playlistName);

		view.setOnClickListener(new PlaylistItemClickListener(this, adapter));
		checkBox.setOnCheckedChangeListener(new PlaylistCheckedListener(this, adapter));
	}
}
