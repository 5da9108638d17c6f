/*
 * Animator listener that sets its view to GONE once the animation ends, so the view stops taking
 * layout space; ViewAnimations.fadeOutGone attaches it after fading alpha from 1 to 0. Start,
 * cancel and repeat callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * End listener to handle setting view visibility to gone.
 */
final class GoneOnEndListener implements Animator.AnimatorListener {

    final View view;

    GoneOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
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
