/*
 * Holds the check icon and name views of one language row and attaches a LanguageClickListener to
 * the row's ripple layout, so taps are taken by that wrapper rather than the bare item view.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

class LanguageHolder extends RecyclerView.ViewHolder {

	ImageView checkIcon;
	TextView nameText;
	/**
	 * Back-reference the click listener uses to reach the adapter's context, language list and
	 * listener.
	 */
	final LanguageAdapter owner;
	private MaterialRippleLayout rippleLayout;

	LanguageHolder(LanguageAdapter _owner, View itemView) {
		super(itemView);
		owner = _owner;
		rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.language_item_layout__ripple);
		checkIcon = (ImageView) itemView.findViewById(R.id.imv_language_item_layout__selected);
		nameText = (TextView) itemView.findViewById(R.id.txv_language_item_layout__languageName);
		rippleLayout.setOnClickListener(new LanguageClickListener(this, _owner));
	}
}
