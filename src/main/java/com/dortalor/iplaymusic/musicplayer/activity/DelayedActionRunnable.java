/*
 * When run, reports theme statistics for the given activity through AnalyticsTracker, and holds
 * that activity until then.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;

class DelayedActionRunnable implements Runnable {

    private MainActivity activity;

    DelayedActionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsTracker.reportThemeStats(activity);
    }
}
