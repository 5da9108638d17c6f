/*
 * Handles a tap on a language row: logs the language name to analytics, then calls the adapter's
 * LanguageSelectListener with that entity and a flag that is false when the tapped code equals the
 * stored selected language and true when it differs.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class LanguageClickListener implements View.OnClickListener{
	final LanguageHolder holder;
	final LanguageAdapter adapter;

	LanguageClickListener(LanguageHolder _holder, LanguageAdapter _adapter){
		holder = _holder;
		adapter = _adapter;
	}

	@Override
	public void onClick(View v) {
		// Appending an empty string turns a null name into the text null instead of passing null
		// on.
		AnalyticsTracker2.getInstance(holder.owner.context).trackEventWithLabel(holder.owner.context, "Setting Screen", "Setting Screen", "Change Language", holder.owner.languages.get(holder.getLayoutPosition()).getName()+"");
		if (PlayerPreferences.getSelectedLanguage(holder.owner.context).getCode().equals(holder.owner.languages.get(holder.getLayoutPosition()).getCode())) {
			holder.owner.listener.onLanguageSelected(holder.owner.languages.get(holder.getLayoutPosition()), false);
		} else holder.owner.listener.onLanguageSelected(holder.owner.languages.get(holder.getLayoutPosition()), true);
	}
}
