/*
 * Wraps a call to StoreThemeFragment.loadThemes so the fragment can post a reload to the UI
 * thread.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

class ReloadThemesRunnable implements Runnable {
    final StoreThemeFragment fragment;

    ReloadThemesRunnable(StoreThemeFragment storeThemeFragment) {

        fragment = storeThemeFragment;

    }

    @Override
    public void run() {

        fragment.loadThemes();
    }
}
