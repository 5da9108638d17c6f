/*
 * Passes the suggestion string at the holder's current layout position to the adapter's
 * SuggestSelectListener when the suggestion text is tapped.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

class SuggestClickListener implements View.OnClickListener{

	final SuggestHolder holder;
	final SuggestAdapter adapter;

	SuggestClickListener(SuggestHolder _holder, SuggestAdapter _adapter){
		holder = _holder;
		adapter = _adapter;
	}

	@Override
	public void onClick(View v) {
		holder.owner.listener.onSuggestionSelected(holder.owner.suggestions.get(holder.getLayoutPosition()));
	}
}
