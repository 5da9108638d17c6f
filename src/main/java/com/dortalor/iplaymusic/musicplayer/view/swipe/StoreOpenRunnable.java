/*
 * Closes the angle layout, then launches the store 500 ms later through a Handler bound to the
 * calling thread's looper.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.Handler;

class StoreOpenRunnable implements Runnable {
    final SwipeLayout layout;

    StoreOpenRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.angleLayout.close();
        (new Handler()).postDelayed(new StartStoreRunnable(this), 500L);
    }
}
