/*
 * Repeats the free theme request through StoreActivity.buyTheme using the failed callback's theme
 * id.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

class RetryFreeThemeRunnable implements Runnable {
    final FreeThemeCallback owner;

    RetryFreeThemeRunnable(FreeThemeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.activity.buyTheme(owner.themeId);
    }
}
