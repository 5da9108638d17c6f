package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Listener to show two images
 *
 */
class SlideInEndListener implements Animator.AnimatorListener {
    final SpinAnimator owner;
    final View firstView;
    final View secondView;

    SlideInEndListener(SpinAnimator owner, View first, View second) {
        this.owner = owner;
        firstView = first;
        secondView = second;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both views are shown as the slide starts, undoing the INVISIBLE left by slideOut.
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // unused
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
