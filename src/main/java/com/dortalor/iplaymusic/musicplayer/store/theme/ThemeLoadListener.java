/*
 * Callbacks from ThemeLoadTask: one when loading begins and one with the themes that were read.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

public interface ThemeLoadListener {
    void onLoadStart();

    void onThemesLoaded(ArrayList<Themes> themes);
}
