/*
 * Holds the views of one row in the full theme list, looked up once at inflation. It puts a
 * ThemeListClickListener on the ripple wrapper, so a tap on the row opens that theme.
 * ThemeListAdapter fills the name, preview, badge and tick through the package-visible fields each
 * time the row is bound.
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

class ThemeListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The click listener reaches the theme list and context through this reference.
     */
    final ThemeListAdapter adapter;
    ImageView previewImage;
    TextView nameText;
    CircleImageView saleBadge;
    private RelativeLayout content;
    ImageView selectedIcon;
    private MaterialRippleLayout ripple;

    ThemeListViewHolder(ThemeListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        previewImage = (ImageView) itemView.findViewById(R.id.imv_feature_theme_item__previewImage);
        nameText = (TextView) itemView.findViewById(R.id.txv_feature_theme_item__nameTheme);
        saleBadge = (CircleImageView) itemView.findViewById(R.id.imv_feature_theme_item__sale);
        content = (RelativeLayout) itemView.findViewById(R.id.rll_feature_theme_item__content);
        selectedIcon = (ImageView) itemView.findViewById(R.id.imv_feature_theme_item__selected);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.feature_theme_item__ripple);
        // The listener goes on the ripple layout, so the ripple effect and the click come from the
        // same view.
        ripple.setOnClickListener(new ThemeListClickListener(this, adapter));

    }

}
