/*
 * Reacts to a theme-download event on behalf of a DetailThemeView. It acts only when the event's
 * id matches the theme shown. It then logs an analytics event, turns the download button into a
 * set-theme button and shows the remove button. It also opens a completion dialog for that theme.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.dialog.ThemeDownloadCompleteDialog;

class ThemeDownloadSuccessRunnable implements Runnable {
    final EventBusEntity entity;
    final DetailThemeView themeView;

    @Override
    public void run() {
        // The theme id is compared with the entity's getCurrentTime() value. An event for any
        // other theme id does nothing, so only the matching view's buttons change.
        if (this.themeView.theme.getTheme_id().equals(this.entity.getCurrentTime())) {
            AnalyticsTracker2.getInstance(this.themeView.context).trackEvent(this.themeView.context, "Detail Theme Screen", "Detail Theme Screen", "Click Download Theme", "Suscess");
            this.themeView.downloadButton.setText(R.string.set_theme);
            this.themeView.removeButton.setVisibility(View.VISIBLE);
            // The button is enabled again so the user can tap it to set the theme.
            this.themeView.downloadButton.setEnabled(true);
            new ThemeDownloadCompleteDialog(this.themeView.context, this.themeView.theme.getTitle(), this.themeView.theme.getTheme_id()).show();
        }
    }

    ThemeDownloadSuccessRunnable(DetailThemeView themeView, EventBusEntity entity) {
        this.themeView = themeView;
        this.entity = entity;
    }
}
