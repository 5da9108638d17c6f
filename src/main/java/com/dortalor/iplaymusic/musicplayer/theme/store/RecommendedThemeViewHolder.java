/*
 * Holds the views of one recommended-theme item, looked up once at inflation. It puts a
 * RecommendedThemeClickListener on the ripple wrapper, so taps anywhere inside the wrapper open
 * the theme. The adapter writes the name, preview, badge and tick into the package-visible fields
 * on each bind.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

class RecommendedThemeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The click listener reads the theme list and context through this reference.
     */
    final RecommendedThemeAdapter adapter;
    ImageView previewImage;
    TextView nameText;
    CircleImageView saleBadge;
    private RelativeLayout content;
    ImageView selectedIcon;
    private MaterialRippleLayout ripple;

    RecommendedThemeViewHolder(RecommendedThemeAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        previewImage = (ImageView) itemView.findViewById(R.id.imv_recommended_theme_item__previewImage);
        nameText = (TextView) itemView.findViewById(R.id.txv_recommended_theme_item__nameTheme);
        saleBadge = (CircleImageView) itemView.findViewById(R.id.imv_recommended_theme_item__sale);
        content = (RelativeLayout) itemView.findViewById(R.id.rll_recommended_theme_item__content);
        selectedIcon = (ImageView) itemView.findViewById(R.id.imv_recommended_theme_item__selected);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.recommended_theme_item__ripple);
        // The listener goes on the ripple layout, so the ripple effect and the click come from the
        // same view.
        ripple.setOnClickListener(new RecommendedThemeClickListener(this, adapter));

    }

}
