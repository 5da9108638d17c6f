/*
 * Starts an activity from MainActivity with request code 4 and a slide-from-right transition. The
 * result returns to MainActivity's onActivityResult under that code.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.R;

class StartActivityForResultRunnable implements Runnable {
    final MainActivity activity;
    final Intent intent;

    StartActivityForResultRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.startActivityForResult(this.intent, 4);
        // overridePendingTransition must follow the start call so the slide animation applies to
        // that launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
