/*
 * Opens the swipe layout when the stored intent has auto_show_swipe set to true and the layout is
 * hidden. A missing extra counts as false, and any exception is caught and printed.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Intent;

class SwipeAutoShowTask implements Runnable {
    final SwipeService service;
    final Intent intent;

    SwipeAutoShowTask(SwipeService service,
                             Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    public void run() {
        try {
            if (intent.getBooleanExtra("auto_show_swipe", false)
                    && service.swipeLayout.isHidden())
                service.swipeLayout.open();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
