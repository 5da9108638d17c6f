package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.media.AppRater;

/**
 * Runnable that calls showRateDialogIfNeeded with the swipe service as its context.
 */
class SwipeServiceStarter implements Runnable {
    final SwipeService service;

    SwipeServiceStarter(SwipeService swipeService) {
        service = swipeService;
    }

    public void run() {
        AppRater.showRateDialogIfNeeded(service);
    }
}
