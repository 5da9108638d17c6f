/*
 * Animator listener that shows its view when the animation starts and starts a 300 ms DelayTask
 * when it ends; cancel and repeat are ignored.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

final class ViewVisibilityListener implements android.animation.Animator.AnimatorListener {

    final View view;

    ViewVisibilityListener(View view) {
        this.view = view;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        (new DelayTask(this)).execute(new Void[0]);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        // Without this, a hidden view would run its fade-in unseen.
        view.setVisibility(View.VISIBLE);
    }
}
