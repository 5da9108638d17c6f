/*
 * Shows music folders with name, path and a check box, and keeps each folder's selection in the
 * MusicFolderEntity list handed in by the caller. The list is held, not copied, so checks made by
 * FolderClickListener and FolderCheckListener through the holder's owner field land in the
 * caller's list.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;

import java.util.ArrayList;

public class MusicFolderAdapter extends RecyclerView.Adapter<MusicFolderHolder> {

	ArrayList<MusicFolderEntity> folders;
	Context context;

	public MusicFolderAdapter(Context _context, ArrayList<MusicFolderEntity> _playlist) {
		context = _context;
		folders = _playlist;
	}

	@Override
	public MusicFolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	@Override
	public void onBindViewHolder(MusicFolderHolder folderHolder, final int position) {
		bindFolderItem(folderHolder, position);
	}

	private MusicFolderHolder createItemView(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.edit_song_playlist_item, parent, false);
		MusicFolderHolder fh = new MusicFolderHolder(this, itemView);
		return fh;
	}

	private void bindFolderItem(MusicFolderHolder folderHolder, int position) {
		MusicFolderEntity folder = folders.get(position);
		folderHolder.nameText.setText(folder.getFolderName());
		folderHolder.pathText.setText(folder.getFolderPath());
		if (folder.isChecked()) {
			// Binding passes false for the animation flag so recycled rows show their state at
			// once instead of animating as they scroll into view.
			folderHolder.checkBox.setChecked(true, false);
		} else folderHolder.checkBox.setChecked(false, false);
	}
	@Override
	public int getItemCount() {
		return folders.size();
	}
}
