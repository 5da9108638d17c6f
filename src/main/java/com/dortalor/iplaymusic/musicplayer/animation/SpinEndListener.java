package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Listener of the spin animation
 *
 */
class SpinEndListener implements Animator.AnimatorListener {
    final SpinAnimator owner;

    SpinEndListener(SpinAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The chain repeats forever, so this runs only when it is cancelled: the image is put back
        // square to the screen.
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            ((View) ((ObjectAnimator) animation).getTarget()).setRotationY(0);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // unused
    }
}
