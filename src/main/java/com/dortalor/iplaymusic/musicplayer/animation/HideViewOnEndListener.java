/*
 * Animator listener that sets its view to INVISIBLE when the animation ends, so the view stays in
 * the layout but is not drawn; the start, cancel and repeat callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * End listener to handle setting view visibility to invisible
 */
final class HideViewOnEndListener implements Animator.AnimatorListener {

    final View view;

    HideViewOnEndListener(View view) {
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
