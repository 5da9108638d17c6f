/*
 * Runnable posted with a delay after a theme is applied: when the swipe service instance exists,
 * it asks that service's swipe layout to redraw with the current theme, and otherwise it does
 * nothing.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

class ApplyThemeRunnable implements Runnable {

    final SetActiveThemeClickListener listener;

    ApplyThemeRunnable(SetActiveThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(SwipeService.getInstance()!=null) SwipeService.getInstance().getSwipeLayout().refreshTheme();
    }

}
