/*
 * When the rotation animation ends, settles the AngleView and passes the number of whole quarter
 * turns to the left-swipe or right-swipe handler.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;

class RotationAnimatorListener implements Animator.AnimatorListener {
    final AngleView angleView;

    RotationAnimatorListener(AngleView angleView) {
        this.angleView = angleView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.angleView.finishRotation();
        // The count truncates toward zero: 270° gives 3, 135° gives 1 and -135° gives -1. Rotation
        // is read after finishRotation has run.
        int quarterTurns = (int)(this.angleView.rotation / 90.0F);
        // If the swipe is neither left nor right, neither handler runs.
        if (this.angleView.isSwipeLeft()) {
            this.angleView.handleSwipeLeft(quarterTurns);
        } else if (this.angleView.isSwipeRight()) {
            this.angleView.handleSwipeRight(quarterTurns);
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
