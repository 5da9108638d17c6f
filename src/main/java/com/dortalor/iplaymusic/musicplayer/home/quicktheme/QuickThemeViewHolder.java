/*
 * Holds the preview image, title and active-mark views of one quick-theme tile. It looks them up
 * once when the holder is created, so binding only sets their contents.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class QuickThemeViewHolder extends RecyclerView.ViewHolder {
    final QuickThemeAdapter adapter;
    ImageView previewImage;
    TextView nameView;
    ImageView activeIcon;

    QuickThemeViewHolder(QuickThemeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        previewImage = itemView.findViewById(R.id.imv_quick_theme_item__previewImage);
        activeIcon = itemView.findViewById(R.id.imv_quick_theme_item__isActive);
        nameView = itemView.findViewById(R.id.txv_quick_theme_item__name);
    }
}
