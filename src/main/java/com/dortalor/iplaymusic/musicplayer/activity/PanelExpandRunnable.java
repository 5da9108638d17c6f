package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;

import com.sothree.slidinguppanel.g;

class PanelExpandRunnable implements Runnable {
    final MainActivity activity;

    PanelExpandRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.slidingPanel.setPanelState(g.EXPANDED);
        if (this.activity.localTabButton.isEnabled()) {
            new Handler().postDelayed(new PerformClickRunnable(this), 300L);
        }

    }
}
