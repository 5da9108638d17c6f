/*
 * Pins fourthBar's Y pivot to its bottom edge once the bar has a height, so that vertical scaling
 * keeps that edge fixed.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.os.Build;
import android.view.ViewTreeObserver;

class FourthBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FakeEqualizerView equalizerView;

    FourthBarLayoutListener(FakeEqualizerView equalizerView) {
        this.equalizerView = equalizerView;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height means no layout yet, so the listener stays registered for a later pass;
        // below API 16 it is never removed.
        if (this.equalizerView.fourthBar.getHeight() > 0) {
            this.equalizerView.fourthBar.setPivotY((float) this.equalizerView.fourthBar.getHeight());
            if (Build.VERSION.SDK_INT >= 16) {
                this.equalizerView.fourthBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
