/*
 * Starts the given activity from MainActivity without expecting a result. The new screen slides in
 * from the right while the current one slides out to the left.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.R;

class StartActivityRunnable implements Runnable {
    final MainActivity activity;
    final Intent intent;

    StartActivityRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(this.intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
