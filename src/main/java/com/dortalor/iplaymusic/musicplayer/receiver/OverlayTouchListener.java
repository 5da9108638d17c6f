/*
 * Returns true for every touch on the video-off overlay's root, so each such touch is marked as
 * handled and goes no further.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
    final LockScreenReceiver lockScreenReceiver;

    OverlayTouchListener(LockScreenReceiver lockScreenReceiver) {
        this.lockScreenReceiver = lockScreenReceiver;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
