/*
 * Starts a stored AnimatorChain with startTogether when the animation it listens to ends;
 * BounceAnimations.bounceOut uses it so the 200 ms shrink-and-fade set begins only after the 100
 * ms grow from scale 1 to 1.2.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;

import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * Animator listener that launches an animator set at the end.
 */
final class RunSetOnEndListener implements Animator.AnimatorListener {
    final AnimatorChain set;

    RunSetOnEndListener(AnimatorChain set) {
        this.set = set;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        set.startTogether();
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
