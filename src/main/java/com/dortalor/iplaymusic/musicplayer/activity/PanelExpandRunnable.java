/*
 * Expands the MainActivity's sliding panel. If the local tab button is enabled, it then clicks
 * that button 300 ms later through PerformClickRunnable.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class PanelExpandRunnable implements Runnable {
    final MainActivity activity;

    PanelExpandRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.slidingPanel.setPanelState(PanelState.EXPANDED);
        if (this.activity.localTabButton.isEnabled()) {
            // new Handler() binds to the looper of the thread calling run, so this must run on a
            // thread that has a looper, such as the main thread.
            new Handler().postDelayed(new PerformClickRunnable(this), 300L);
        }

    }
}
