/*
 * Mirrors a folder row's check-box state into the adapter's folder list, so the entity at the
 * holder's current layout position records the box's new checked value.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import cn.refactor.library.SmoothCheckBox;

class FolderCheckListener implements SmoothCheckBox.OnCheckedChangeListener{
	final MusicFolderHolder holder;
	final MusicFolderAdapter adapter;

	FolderCheckListener(MusicFolderHolder _holder, MusicFolderAdapter _adapter){
		holder = _holder;
		adapter = _adapter;
	}

	@Override
	public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean checked) {
		if (checked) {
			holder.owner.folders.get(holder.getLayoutPosition()).setChecked(true);
		} else {
			holder.owner.folders.get(holder.getLayoutPosition()).setChecked(false);
		}
	}
}
