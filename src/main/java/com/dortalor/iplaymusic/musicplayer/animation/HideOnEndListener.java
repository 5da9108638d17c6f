/*
 * Hides its view as INVISIBLE when the animation ends; BounceAnimations.bounceOut attaches it to
 * the 200 ms shrink-and-fade set so the view vanishes after alpha reaches 0.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Animator listener to hide a view when an animation finishes
 *
 */
final class HideOnEndListener implements Animator.AnimatorListener {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // unused

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // unused

    }

}
