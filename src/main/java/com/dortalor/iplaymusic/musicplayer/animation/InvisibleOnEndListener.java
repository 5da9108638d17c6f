/*
 * Sets its view to INVISIBLE when the animation ends; ViewAnimations.fadeOut attaches it after
 * fading alpha from 1 to 0, so the transparent view also stops being drawn while keeping its
 * layout space.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * End listener to handle setting view visibility to invisible
 */
final class InvisibleOnEndListener implements Animator.AnimatorListener {

    final View view;

    InvisibleOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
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
