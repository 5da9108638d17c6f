/*
 * Sets two views to INVISIBLE when an animation ends; SpinAnimator.slideOut attaches it to the
 * chain that slides both views off upward, passing itself as owner.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Listener to hide two images
 *
 */
class HideTwoViewsListener implements Animator.AnimatorListener {
    final SpinAnimator owner;
    final View firstView;
    final View secondView;

    HideTwoViewsListener(SpinAnimator owner, View first, View second) {
        this.owner = owner;
        firstView = first;
        secondView = second;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    /**
     * SpinAnimator passes the views as (second, first); since both get the same visibility, the
     * order makes no difference.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.INVISIBLE);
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
