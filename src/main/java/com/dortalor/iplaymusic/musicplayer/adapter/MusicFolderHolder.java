/*
 * Caches one folder row's check box, name and path views and wires two listeners: a tap anywhere
 * on the row toggles through FolderClickListener, while changes to the box itself are mirrored by
 * FolderCheckListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.dortalor.iplaymusic.musicplayer.R;

class MusicFolderHolder extends RecyclerView.ViewHolder {

	SmoothCheckBox checkBox;
	TextView nameText;
	TextView pathText;
	final MusicFolderAdapter owner;

	MusicFolderHolder(MusicFolderAdapter _owner, View itemView) {
		super(itemView);
		owner = _owner;
		checkBox = (SmoothCheckBox) itemView.findViewById(R.id.imv_edit_playlist_layout__addSong);
		// The view ids come from the playlist song row layout, so name and path sit in its
		// song-name and artist-name text views.
		nameText = (TextView) itemView.findViewById(R.id.txv_edit_song_playlist_item__songName);
		pathText = (TextView) itemView.findViewById(R.id.txv_edit_song_playlist_item__artistName);
		itemView.setOnClickListener(new FolderClickListener(this, _owner));
		checkBox.setOnCheckedChangeListener(new FolderCheckListener(this, _owner));
	}
}
