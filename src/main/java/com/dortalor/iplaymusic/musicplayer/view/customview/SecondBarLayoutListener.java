/*
 * Pins secondBar's Y pivot to its bottom edge once the bar has a height, so that vertical scaling
 * keeps that edge fixed.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.os.Build;
import android.view.ViewTreeObserver;

class SecondBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FakeEqualizerView equalizerView;

    SecondBarLayoutListener(FakeEqualizerView equalizerView) {
        this.equalizerView = equalizerView;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height means no layout yet, so the listener stays registered for a later pass;
        // below API 16 it is never removed.
        if (this.equalizerView.secondBar.getHeight() > 0) {
            this.equalizerView.secondBar.setPivotY((float) this.equalizerView.secondBar.getHeight());
            if (Build.VERSION.SDK_INT >= 16) {
                this.equalizerView.secondBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
