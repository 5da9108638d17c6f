/*
 * Starts a stored AnimatorChain when the animation it listens to ends, chaining two sets in
 * sequence; ScaleBounceAnimations.bounceOutWithScale uses it to run the 200 ms shrink-and-fade
 * after the 100 ms grow to 1.2 scale.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;

import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * Animator listener that launches an animator set at the end.
 */
final class RunSetAfterBounceListener implements Animator.AnimatorListener {
    final AnimatorChain set;

    RunSetAfterBounceListener(AnimatorChain set) {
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
