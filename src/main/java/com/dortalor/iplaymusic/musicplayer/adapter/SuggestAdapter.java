/*
 * Lists search suggestion strings, at most ten rows, and forwards a tapped suggestion to
 * SuggestSelectListener through SuggestClickListener, which reads this adapter's list and listener
 * via the holder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;

import java.util.ArrayList;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestHolder> {

	/**
	 * Held by reference, so the caller can change it and call notifyDataSetChanged to refresh.
	 */
	ArrayList<String> suggestions;
	SuggestSelectListener listener;

	public SuggestAdapter(ArrayList<String> _suggestions, SuggestSelectListener _listener) {
		suggestions = _suggestions;
		listener = _listener;
	}

	@Override
	public SuggestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	@Override
	public void onBindViewHolder(SuggestHolder holder, final int position) {
		bindSuggestItem(holder, position);
	}

	private SuggestHolder createItemView(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.suggest_complete_search_item, parent, false);
		SuggestHolder vh = new SuggestHolder(this, itemView);
		return vh;
	}

	private void bindSuggestItem(SuggestHolder holder, int position) {
		holder.suggestText.setText(suggestions.get(position)+"");
	}
	@Override
	public int getItemCount() {
		// Caps the row count: with 25 suggestions only indexes 0 to 9 are bound, and the block
		// below runs for ten or fewer.
		if (suggestions.size() > 10) {
			return 10;
		}{
            return suggestions.size();
        }
	}
}
