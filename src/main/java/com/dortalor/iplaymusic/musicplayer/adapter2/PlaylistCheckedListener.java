/*
 * Reports a playlist choice when a row's check box becomes checked, passing the id of the playlist
 * at that row to the adapter's PlaylistSelectCallback.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import cn.refactor.library.SmoothCheckBox;

class PlaylistCheckedListener implements SmoothCheckBox.OnCheckedChangeListener
{
	final PlaylistChooserViewHolder holder;
	final PlaylistChooserAdapter adapter;

	PlaylistCheckedListener(PlaylistChooserViewHolder holder, PlaylistChooserAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean b) {
		// Unchecking, such as the reset in bindItem, reports nothing.
		if (b)
        {
			// Makes the same choice of list as the adapter: local playlists when that list is
			// non-null, otherwise online ones.
			if (holder.adapter.playlists!=null)
				holder.adapter.listener.selectPlaylist(holder.adapter.playlists.get(holder.getLayoutPosition()).getId());
			else holder.adapter.listener.selectPlaylist(holder.adapter.onlinePlaylists.get(holder.getLayoutPosition()).getId());
        }
	}
}
