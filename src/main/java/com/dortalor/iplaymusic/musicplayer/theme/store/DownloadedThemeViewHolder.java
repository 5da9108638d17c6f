/*
 * Holds the views of one downloaded-theme row, looked up once when the row is inflated, and
 * attaches listeners for applying and removing the theme. The listeners keep this holder and find
 * the row's theme by its layout position at click time, so a recycled row acts on whatever theme
 * it currently shows.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class DownloadedThemeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The listeners reach the theme list and context through this reference.
     */
    final DownloadedThemeAdapter adapter;
    ImageView banner;
    TextView nameText;
    TextView descriptionText;
    Button applyButton;
    Button removeButton;

    DownloadedThemeViewHolder(DownloadedThemeAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        banner = (ImageView) itemView.findViewById(R.id.imv_downloaded_theme_item__banner);
        nameText = (TextView) itemView.findViewById(R.id.txv_downloaded_theme_item__nameTheme);
        descriptionText = (TextView) itemView.findViewById(R.id.txv_downloaded_theme_item__desTheme);
        applyButton = (Button) itemView.findViewById(R.id.btn_downloaded_theme_item__setActiveTheme);
        removeButton = (Button) itemView.findViewById(R.id.btn_downloaded_theme_item__removeTheme);
        applyButton.setOnClickListener(new SetActiveThemeClickListener(this, adapter));
        removeButton.setOnClickListener(new RemoveThemeClickListener(this, adapter));

    }

}
