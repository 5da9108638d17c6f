/*
 * Sets its view to GONE when the animation ends, so it no longer takes layout space;
 * ViewAnimations.fadeInValues attaches it, so the view is removed from layout whatever the final
 * alpha value is.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * End listener to handle setting view visibility to gone.
 */
final class ViewGoneListener implements Animator.AnimatorListener {

    final View view;

    ViewGoneListener(View view) {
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
