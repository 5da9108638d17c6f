/*
 * Re-applies a theme off the main thread using the same steps as ThemeApplyTask. It saves the id
 * as the active theme name, then resets to default for "00_0001" or sets the entity loaded from
 * that theme's JSON. When it finishes, on the main thread, it stops any running swipe service
 * instance. The raw AsyncTask overrides only cast and forward to the typed helpers.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

final class ThemeReapplyTask
        extends AsyncTask {
    final Context context;
    final String themeId;

    ThemeReapplyTask(Context context, String themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    protected Void applyInBackground(Void... params) {
        PlayerPreferences.setActiveThemeName(this.context, this.themeId);
        if (this.themeId.equals("00_0001")) {
            com.dortalor.iplaymusic.musicplayer.theme.ThemeManager.getInstance(this.context).resetToDefault();
            return null;
        }
        // A null entity from an unreadable theme JSON is passed on as is.
        com.dortalor.iplaymusic.musicplayer.theme.ThemeManager.getInstance(this.context).setCurrentTheme(ThemeManager.getThemeEntity(this.themeId));
        return null;
    }

    protected void stopSwipeService(Void result) {
        super.onPostExecute(result);
        SwipeService swipeService = SwipeService.getInstance();
        if (swipeService != null) {
            swipeService.stopSelf();
            return;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.applyInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.stopSwipeService((Void) result);
    }
}
