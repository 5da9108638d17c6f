/*
 * Lists the available languages in a RecyclerView and marks the one whose code matches the stored
 * selection. The list is filled once from LocaleContextWrapper at construction, and each row's
 * holder wires a click listener that reads this adapter's context, list and listener fields and
 * reports the tapped language back through LanguageSelectListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageHolder> {

	Context context;
	ArrayList<LanguageEntity> languages = new ArrayList<LanguageEntity>();
	LanguageSelectListener listener;

	public LanguageAdapter(Context _context, LanguageSelectListener _listener) {
		// Entries are added into this adapter's own ArrayList rather than keeping the list
		// returned by LocaleContextWrapper.
		languages.addAll(LocaleContextWrapper.getLanguages());
		context = _context;
		listener = _listener;
	}

	@Override
	public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemView(parent, viewType);
	}

	@Override
	public void onBindViewHolder(LanguageHolder holder, final int position) {
		bindLanguageItem(holder, position);
	}

	private LanguageHolder createItemView(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.language_item_layout, parent, false);
		LanguageHolder vh = new LanguageHolder(this, itemView);
		return vh;
	}

	private void bindLanguageItem(LanguageHolder holder, int position) {
		LanguageEntity entity = languages.get(position);
		// The stored selection is read on every bind, so calling notifyDataSetChanged after a
		// change moves the checked icon without any extra state in this adapter.
		if(PlayerPreferences.getSelectedLanguage(context).getCode().equals(entity.getCode())) {
			holder.checkIcon.setImageResource(R.drawable.ic_checked);
		} else {
			holder.checkIcon.setImageResource(R.drawable.ic_check);
		}
		holder.nameText.setText(entity.getName());
	}
	@Override
	public int getItemCount() {
		return languages.size();
	}
}
