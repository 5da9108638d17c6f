/*
 * Expands the MainActivity's sliding panel when run, typically after being posted to a handler.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class ExpandPanelRunnable implements Runnable {
    final MainActivity activity;

    ExpandPanelRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.slidingPanel.setPanelState(PanelState.EXPANDED);
    }
}
