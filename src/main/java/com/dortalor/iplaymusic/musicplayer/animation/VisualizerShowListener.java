/*
 * Brackets BounceAnimations.bounceIn: the view is made VISIBLE when the animation starts and
 * notified through onShown when it ends.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

import iplay.visualplayer.views.VisualizerSurfaceView;

/**
 * Show visualizer listener
 *
 */
final class VisualizerShowListener implements Animator.AnimatorListener {

    final View view;

    VisualizerShowListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // unused
    }

    /**
     * The view must be a VisualizerSurfaceView, or this cast throws ClassCastException.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((VisualizerSurfaceView) view).onShown();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // unused

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Setting visibility at start lets the alpha and scale growth from 0 be seen.
        view.setVisibility(View.VISIBLE);
    }

}
