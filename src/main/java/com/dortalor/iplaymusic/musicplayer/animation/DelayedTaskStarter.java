package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;

/**
 * Animator listener that creates new DelayedTask when an animation ends.
 */
final class DelayedTaskStarter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A new task is created on every end, since one AsyncTask instance can be executed only
        // once.
        new DelayedTask(this).execute();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // unused
    }

}
