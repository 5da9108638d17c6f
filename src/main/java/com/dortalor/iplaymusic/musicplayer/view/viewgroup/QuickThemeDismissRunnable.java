/*
 * Reloads QuickThemeView's theme list by calling its loadThemes() method when run.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

class QuickThemeDismissRunnable implements Runnable {

    final QuickThemeView quickThemeView;

    QuickThemeDismissRunnable(QuickThemeView quickThemeView) {
        this.quickThemeView = quickThemeView;
    }

    @Override
    public void run() {
        this.quickThemeView.loadThemes();
    }
}
