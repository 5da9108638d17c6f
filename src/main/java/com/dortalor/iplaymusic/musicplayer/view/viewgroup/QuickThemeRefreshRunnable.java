/*
 * Reloads QuickThemeView's theme list by calling its loadThemes() method when run.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

class QuickThemeRefreshRunnable implements Runnable {

    final QuickThemeView quickThemeView;

    QuickThemeRefreshRunnable(QuickThemeView quickThemeView) {
        this.quickThemeView = quickThemeView;
    }

    @Override
    public void run() {
        this.quickThemeView.loadThemes();
    }
}
