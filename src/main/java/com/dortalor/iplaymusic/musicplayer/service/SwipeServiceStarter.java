package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.media.AppRater;

/**
 * Runnable that shares the app (the swipe "Share" item), with the swipe service as its context.
 */
class SwipeServiceStarter implements Runnable {
    final SwipeService service;

    SwipeServiceStarter(SwipeService swipeService) {
        service = swipeService;
    }

    public void run() {
        AppRater.shareApp(service);
    }
}
