/*
 * Applies each animated value as one uniform scale to a single target view, then asks the
 * AngleView to lay out again.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AngleView angleView;
    final View targetView;

    ScaleUpdateListener(AngleView angleView, View targetView) {
        this.angleView = angleView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an animator built with float values.
        float scale = (Float)animator.getAnimatedValue();
        this.targetView.setScaleX(scale);
        this.targetView.setScaleY(scale);
        // Layout is requested on the AngleView rather than the target, so the whole view is
        // re-laid out on every frame.
        this.angleView.requestLayout();
    }
}
