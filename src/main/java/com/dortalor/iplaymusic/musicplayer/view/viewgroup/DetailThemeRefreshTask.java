package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

/**
 * Posted one second after a theme is applied from the detail view, to refresh the swipe layout.
 */
class DetailThemeRefreshTask implements Runnable {

    final DetailThemeView themeView;

    DetailThemeRefreshTask(DetailThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void run() {
        // When SwipeService is not running, the refresh is skipped.
        if (SwipeService.getInstance() != null) SwipeService.getInstance().getSwipeLayout().refreshTheme();
    }

}
