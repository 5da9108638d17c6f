package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Animator listener to show a view when its animation (fade, float, bounce or slide in) starts
 *
 */
final class ShowOnEndListener implements Animator.AnimatorListener {
    final View view;

    ShowOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // unused

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shown as the animation starts, so it is drawn from the first frame.
        view.setVisibility(View.VISIBLE);
    }

}
