/*
 * Keeps one language checked: a tap clears every entity's flag, checks the one at the holder's
 * layout position and calls notifyDataSetChanged so all rows redraw their icons.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.SuggestLanguageEntity;

class SuggestLanguageClickListener implements View.OnClickListener {
    final SuggestLanguageHolder holder;
    final SuggestLanguageAdapter adapter;

    SuggestLanguageClickListener(SuggestLanguageHolder _holder, SuggestLanguageAdapter _adapter) {
        holder = _holder;
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        for (SuggestLanguageEntity entity : holder.owner.entities) {
            entity.setChecked(false);
        }
        holder.owner.entities.get(holder.getLayoutPosition()).setChecked(true);
        holder.owner.notifyDataSetChanged();
    }
}
