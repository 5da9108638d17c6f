/*
 * Animator listener that creates and executes a fresh PauseTask, with itself as owner, at each
 * animation end; an AsyncTask instance can run only once.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;

final class PauseTaskStarter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new PauseTask(this).execute();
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
