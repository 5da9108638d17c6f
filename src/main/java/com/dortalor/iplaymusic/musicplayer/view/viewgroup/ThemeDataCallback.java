/*
 * TaskCallback that refreshes a theme view's recommendations in two steps: doWork keeps the
 * store's featured themes minus the one shown in pendingThemes, then onFinish copies them into
 * recommendedThemes and creates or notifies the adapter. onFinish needs doWork first, as
 * pendingThemes starts null.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.theme.store.RecommendedThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.List;

class ThemeDataCallback implements TaskCallback {
    final DetailThemeView themeView;
    private List<Themes> pendingThemes;

    ThemeDataCallback(DetailThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void doWork() {
        List<Themes> fresh = ThemeManager.filterFeaturedThemes(AppState.storeResponse.getThemes());
        // remove uses equals and takes out only the first match.
        fresh.remove(themeView.theme);
        pendingThemes = fresh;
    }

    @Override
    public void onFinish() {
        themeView.recommendedThemes.clear();
        themeView.recommendedThemes.addAll(pendingThemes);
        // The adapter is created once and kept in the field named listener; later runs only notify
        // it.
        if (themeView.listener == null) {
            themeView.listener = new RecommendedThemeAdapter(themeView.context, themeView.recommendedThemes);
            themeView.recommendedList.setAdapter(themeView.listener);
        } else {
            themeView.listener.notifyDataSetChanged();
        }
    }
}
