/*
 * Holds one suggestion row's text view and makes that text view, not the whole row, the click
 * target that reports the suggestion.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class SuggestHolder extends RecyclerView.ViewHolder {

	TextView suggestText;
	final SuggestAdapter owner;

	SuggestHolder(SuggestAdapter _owner, View itemView) {
		super(itemView);
		owner = _owner;
		suggestText = (TextView) itemView.findViewById(R.id.suggest_search__text);
		suggestText.setOnClickListener(new SuggestClickListener(this, _owner));
	}
}
