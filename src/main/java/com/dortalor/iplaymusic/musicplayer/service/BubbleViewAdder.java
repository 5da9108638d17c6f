/*
 * Adds a bubble view to the bubbles service's window manager, using the layout params that the
 * view itself carries. It runs as a deferred Runnable.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.view.bubble.BubbleLayoutCallback;

class BubbleViewAdder implements Runnable {

    final BubbleLayoutCallback view;

    final BubblesService service;

    BubbleViewAdder(BubblesService bubblesService, BubbleLayoutCallback bubblelayoutcallback) {
        service = bubblesService;
        view = bubblelayoutcallback;
    }

    public void run() {
        service.getWindowManager().addView(view, view.getViewParams());
    }
}
