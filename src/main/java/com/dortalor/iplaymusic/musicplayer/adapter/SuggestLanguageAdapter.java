/*
 * Shows a single-choice list of suggested languages whose checked state lives on each
 * SuggestLanguageEntity. The caller's list replaces the empty default in the constructor and is
 * held by reference; SuggestLanguageClickListener clears every flag, sets the tapped one and
 * rebinds all rows, and binding turns each flag into a checked or unchecked icon.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestLanguageEntity;

import java.util.ArrayList;

public class SuggestLanguageAdapter extends RecyclerView.Adapter<SuggestLanguageHolder> {
    /**
     * Package-visible so the click listener can rewrite the checked flags in place.
     */
    ArrayList<SuggestLanguageEntity> entities = new ArrayList<SuggestLanguageEntity>();
    private Context context;

    public SuggestLanguageAdapter(Context _context, ArrayList<SuggestLanguageEntity> _entities) {
        context = _context;
        entities = _entities;
    }

    @Override
    public SuggestLanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SuggestLanguageHolder holder, final int position) {
        bindLanguageItem(holder, position);
    }

    private SuggestLanguageHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.suggest_language_item, parent, false);
        SuggestLanguageHolder vh = new SuggestLanguageHolder(this, itemView);
        return vh;
    }

    private void bindLanguageItem(SuggestLanguageHolder holder, int position) {
        SuggestLanguageEntity entity = entities.get(position);
        holder.nameText.setText(entity.getName());
        // Both icon states are set explicitly so a recycled row never keeps the icon of its
        // previous position.
        if (entity.isChecked()) {
            holder.checkIcon.setImageResource(R.drawable.ic_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_check);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
