/*
 * Spins one view around its Y axis indefinitely and slides a pair of views vertically in or out.
 * getInstance creates one instance lazily and returns it to every caller, so animatorSet is
 * shared; spin builds that chain once, and clear drops it so the next spin builds a fresh one.
 * Each slide call builds its own chain and keeps nothing.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * Spinner class used to spin an image indefinitely
 *
 */
public class SpinAnimator {

    private static SpinAnimator instance;
    private AnimatorChain animatorSet;

    public static SpinAnimator getInstance() {
        if (instance == null) {
            instance = new SpinAnimator();
        }
        return instance;
    }

    /**
     * Build and begin the spin animation
     *
     * @param view view to spin
     */
    public void spin(final View view) {
        // The chain is built only on the first call after creation or clear(); later calls restart
        // it and ignore the view they are passed.
        if (animatorSet == null) {
            // build animator to twist the image 720 degrees (2 twists)
            animatorSet = new AnimatorChain();
            final ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view,
                    AnimationProperties.rotationYProperty, new float[]{0, 720});
            // Tension 1.1 carries the rotation a little past 720 degrees before it settles, in
            // each 8000 ms cycle.
            moveAnimator.setInterpolator(new OvershootInterpolator(1.1f));

            moveAnimator.setDuration(8000);

            moveAnimator.addListener(new SpinEndListener(this));
            animatorSet.addAnimator(moveAnimator);

            // set to repeat animation indefinitely
            animatorSet.setRepeatCountAll(-1);
            // -1 equals ValueAnimator.INFINITE; with RESTART each cycle jumps back to 0 degrees,
            // which looks seamless because 720 degrees is two full turns.
            animatorSet.setRepeatModeAll(ValueAnimator.RESTART);
        }

        animatorSet.startTogether();
    }

    public void slideIn(final View first, final View second, final int duration, final int distance) {

        final AnimatorChain slideAnimator = new AnimatorChain();
        // animate first view in
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(first, AnimationProperties.translationYProperty,
                new float[]{-distance, 0});
        // With damping 0.2 and frequency 20 the fraction at x = 0.1 is 1 - e^-0.5 * cos(2) ≈ 1.25,
        // so for distance 100 translationY reaches about +25, overshooting below rest before the
        // oscillation dies out.
        animator1.setInterpolator(new DampedCosineInterpolator(0.2, 20));
        slideAnimator.addAnimator(animator1);

        // animate second image flying in
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(second, AnimationProperties.translationYProperty,
                new float[]{-distance, 0});
        animator2.setInterpolator(new DampedCosineInterpolator(0.2, 20));
        slideAnimator.addAnimator(animator2);

        slideAnimator.setDurationAll(duration);

        slideAnimator.addListener(new SlideInEndListener(this, second, first));

        slideAnimator.startTogether();
    }

    /**
     * Returns null before the first spin and after clear().
     */
    public AnimatorChain getAnimatorSet() {
        return animatorSet;
    }

    public void slideOut(final View first, final View second, final int duration, final int distance) {
        final AnimatorChain slideAnimatorOut = new AnimatorChain();

        // move first view out of screen
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(first,
                AnimationProperties.translationYProperty, new float[]{0, -distance});
        slideAnimatorOut.addAnimator(animator1);

        // move second view out of screen
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(second,
                AnimationProperties.translationYProperty, new float[]{0, -distance});
        slideAnimatorOut.addAnimator(animator2);

        slideAnimatorOut.setDurationAll(duration);

        // when animation ends hide both images
        slideAnimatorOut.addListener(new HideTwoViewsListener(this, second, first));

        slideAnimatorOut.startTogether();
    }

    public void clear() {
        animatorSet = null;
    }

}
