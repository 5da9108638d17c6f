/*
 * Reloads QuickThemeView's theme list by calling its loadThemes() method when run.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

class QuickThemeRetryRunnable implements Runnable {
    final QuickThemeView quickThemeView;

    QuickThemeRetryRunnable(QuickThemeView quickThemeView) {
        this.quickThemeView = quickThemeView;
    }

    @Override
    public void run() {
        this.quickThemeView.loadThemes();
    }
}
