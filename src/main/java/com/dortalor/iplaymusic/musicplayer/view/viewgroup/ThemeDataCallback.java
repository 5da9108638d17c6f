package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.theme.store.RecommendedThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.model.AppState;

/**
 * Rebuilds the recommended themes, excluding the one currently shown.
 */
class ThemeDataCallback implements TaskCallback {
    final DetailThemeView themeView;

    ThemeDataCallback(DetailThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onPrepare() {
        // The list is cleared first so repeated runs don't accumulate duplicates.
        themeView.recommendedThemes.clear();
    }

    @Override
    public void doWork() {
        themeView.recommendedThemes.addAll(ThemeManager.filterFeaturedThemes(AppState.storeResponse.getThemes()));
        // Only the first element equal to theme is removed.
        themeView.recommendedThemes.remove(themeView.theme);
    }

    @Override
    public void onFinish() {
        // The adapter is created once around recommendedThemes; later runs only notify it.
        if (themeView.listener == null) {
            themeView.listener = new RecommendedThemeAdapter(themeView.context, themeView.recommendedThemes);
            themeView.recommendedList.setAdapter(themeView.listener);
        } else {
            themeView.listener.notifyDataSetChanged();
        }
    }
}
