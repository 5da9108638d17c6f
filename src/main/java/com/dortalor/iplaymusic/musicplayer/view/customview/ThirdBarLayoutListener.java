/*
 * Pins thirdBar's Y pivot to its bottom edge once the bar has a height, so that vertical scaling
 * keeps that edge fixed.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.os.Build;
import android.view.ViewTreeObserver;

class ThirdBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FakeEqualizerView equalizerView;

    ThirdBarLayoutListener(FakeEqualizerView equalizerView) {
        this.equalizerView = equalizerView;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height means no layout yet, so the listener stays registered for a later pass;
        // below API 16 it is never removed.
        if (this.equalizerView.thirdBar.getHeight() > 0) {
            this.equalizerView.thirdBar.setPivotY((float) this.equalizerView.thirdBar.getHeight());
            if (Build.VERSION.SDK_INT >= 16) {
                this.equalizerView.thirdBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
