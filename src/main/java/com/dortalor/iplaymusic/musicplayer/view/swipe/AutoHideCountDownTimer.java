/*
 * Fades out the volume seek arc that matches the angle view's current position state once the
 * countdown finishes; ticks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.CountDownTimer;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

/**
 * Set timer to auto hide seekbar when volume not changed
 */
class AutoHideCountDownTimer extends CountDownTimer {
    final SwipeLayout layout;

    AutoHideCountDownTimer(SwipeLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        int state = layout.angleLayout.getAngleView().getPositionState();
        // Position state 2 selects the upper arc; any other value, including unexpected ones,
        // fades the lower arc, over 300 ms.
        ViewAnimations.fadeOutGone(state == 2 ? layout.upperSeekArc : layout.lowerSeekArc, 300L);
    }
}
