/*
 * Toggles a folder row when the row itself is tapped: it reads the entity's checked flag, logs a
 * Select or Unselect analytics event, flips the flag and animates the check box to match.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class FolderClickListener implements View.OnClickListener{
	final MusicFolderHolder holder;
	final MusicFolderAdapter adapter;

	FolderClickListener(MusicFolderHolder _holder, MusicFolderAdapter _adapter){
		holder = _holder;
		adapter = _adapter;
	}

	@Override
	public void onClick(View v) {
		// The position is read at click time through getLayoutPosition, so the toggle targets the
		// row the holder shows now rather than the one it was first bound to.
		if (holder.owner.folders.get(holder.getLayoutPosition()).isChecked()) {
			AnalyticsTracker2.getInstance(holder.owner.context).trackEventWithLabel(holder.owner.context, "Setting Screen", "Music Folder Screen", "Click Select Folder", "Unselect");
			holder.owner.folders.get(holder.getLayoutPosition()).setChecked(false);
			holder.checkBox.setChecked(false,true);
		} else {
			AnalyticsTracker2.getInstance(holder.owner.context).trackEventWithLabel(holder.owner.context, "Setting Screen", "Music Folder Screen", "Click Select Folder", "Select");
			holder.owner.folders.get(holder.getLayoutPosition()).setChecked(true);
			holder.checkBox.setChecked(true,true);
		}
	}
}
