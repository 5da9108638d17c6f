/*
 * Caches the check icon and name text of one suggested-language row and attaches
 * SuggestLanguageClickListener to the row's ripple layout, so a tap anywhere inside that wrapper
 * selects the language.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

class SuggestLanguageHolder extends RecyclerView.ViewHolder {

    ImageView checkIcon;
    TextView nameText;
    /**
     * Lets the click listener reach the adapter's entity list and trigger a rebind.
     */
    final SuggestLanguageAdapter owner;
    private MaterialRippleLayout rippleLayout;

    SuggestLanguageHolder(SuggestLanguageAdapter _owner, View itemView) {
        super(itemView);
        owner = _owner;
        checkIcon = (ImageView) itemView.findViewById(R.id.imv_suggest_language_item__check);
        nameText = (TextView) itemView.findViewById(R.id.txv_suggest_language_item__name);
        rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.suggest_language_item_ripple);
        rippleLayout.setOnClickListener(new SuggestLanguageClickListener(this, _owner));
    }
}
