/*
 * Copies each animated angle into AngleView.rotation, wraps it, and applies the result to the
 * view.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AngleView angleView;

    RotationUpdateListener(AngleView angleView) {
        this.angleView = angleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float)animator.getAnimatedValue();
        this.angleView.rotation = value;
        // Java's % keeps the sign, so 1170 becomes 90 and -1170 becomes -90. The value stays
        // strictly between -1080 and 1080.
        this.angleView.rotation = this.angleView.rotation % 1080.0F;
        this.angleView.applyRotation();
    }
}
