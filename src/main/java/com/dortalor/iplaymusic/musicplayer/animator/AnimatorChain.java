/*
 * Collects ObjectAnimators in a list and hands the whole list to one AnimatorSet, which plays them
 * either in sequence or together. Add every animator before calling a start method, because the
 * list reaches the set only at that call and later additions are not played.
 */
package com.dortalor.iplaymusic.musicplayer.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public class AnimatorChain {
    private ArrayList<Animator> animators;
    private AnimatorSet animatorSet;

    public AnimatorChain() {
        this.animatorSet = new AnimatorSet();
        this.animators = new ArrayList();
    }

    public void startTogether() {
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }

    public void setRepeatModeAll(int repeatMode) {
        // The cast holds because addAnimator only accepts ObjectAnimator.
        for (int i = 0; i < this.animators.size(); i++) {
            ((ObjectAnimator) this.animators.get(i)).setRepeatMode(repeatMode);
        }
    }

    public void setDurationAll(long duration) {
        // Set on the AnimatorSet, so it overrides each child's own duration once the set starts.
        this.animatorSet.setDuration(duration);
    }

    public void addListener(Animator.AnimatorListener listener) {
        this.animatorSet.addListener(listener);
    }

    public void addAnimator(ObjectAnimator animator) {
        this.animators.add(animator);
    }

    public void startSequentially() {
        this.animatorSet.playSequentially(this.animators);
        this.animatorSet.start();
    }

    public void setRepeatCountAll(int repeatCount) {
        for (int i = 0; i < this.animators.size(); i++) {
            ((ObjectAnimator) this.animators.get(i)).setRepeatCount(repeatCount);
        }
    }

    public void end() {
        this.animatorSet.end();
    }
}
