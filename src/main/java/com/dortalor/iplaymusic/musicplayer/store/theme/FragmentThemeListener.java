/*
 * Connects ThemeLoadTask to StoreThemeFragment. When a load starts, it empties the fragment's
 * theme list and refreshes the adapter. When the load ends, it puts a default theme first,
 * followed by the installed themes.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

class FragmentThemeListener implements ThemeLoadListener {
    final StoreThemeFragment fragment;

    FragmentThemeListener(StoreThemeFragment storeThemeFragment) {
        fragment = storeThemeFragment;
    }

    @Override
    public void onLoadStart() {
        fragment.themes.clear();
        fragment.themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemesLoaded(ArrayList<Themes> themes) {
        fragment.themes.add(ThemeManager.createDefaultTheme(fragment.context));
        fragment.themes.addAll(themes);
        fragment.themeAdapter.notifyDataSetChanged();
    }
}
