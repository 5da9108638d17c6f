/*
 * Holds the views of one featured-theme row, looked up once by id, and wires a click listener on
 * the ripple layout.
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

class FeaturedThemeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the click listener can reach the adapter's themes list and context.
     */
    final FeaturedThemeAdapter adapter;

    ImageView banner;
    TextView title;
    CircleImageView saleBadge;
    private RelativeLayout content;
    ImageView selectedIcon;
    private MaterialRippleLayout ripple;
    FeaturedThemeViewHolder(FeaturedThemeAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        banner = (ImageView) itemView.findViewById(R.id.imv_feature_theme_item__previewImage);
        title = (TextView) itemView.findViewById(R.id.txv_feature_theme_item__nameTheme);
        saleBadge = (CircleImageView) itemView.findViewById(R.id.imv_feature_theme_item__sale);
        content = (RelativeLayout) itemView.findViewById(R.id.rll_feature_theme_item__content);
        selectedIcon = (ImageView) itemView.findViewById(R.id.imv_feature_theme_item__selected);
        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.feature_theme_item__ripple);
        // Each holder gets one listener. It reads the holder's layout position at click time, so a
        // recycled holder resolves to whatever row it currently shows.
        ripple.setOnClickListener(new FeaturedThemeClickListener(this, adapter));
    }
}
