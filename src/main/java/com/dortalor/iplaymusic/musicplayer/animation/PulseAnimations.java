package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * A utility library to create pulse animations for views.
 */
public class PulseAnimations {

    /**
     * Perform a pulse animation shrinks a view by 30%
     *
     * @param view view to animate
     */
    public static void shrinkPulse(View view) {
        // create animator to perform animation
        final AnimatorChain pulseSmall = new AnimatorChain();

        // Scale goes from a fixed 1 to 0.7 over 50 ms, and the view stays at 70% until growPulse
        // runs.
        final ObjectAnimator pulseSmallX = ObjectAnimator.ofFloat(view,
                AnimationProperties.scaleXProperty, new float[]{1, .7f});
        pulseSmall.addAnimator(pulseSmallX);

        final ObjectAnimator pulseSmallY = ObjectAnimator.ofFloat(view,
                AnimationProperties.scaleYProperty, new float[]{1, .7f});
        pulseSmall.addAnimator(pulseSmallY);

        pulseSmall.setDurationAll(50);

        pulseSmall.startTogether();
    }

    /**
     * Inverse of shrink pulse. Performs animation to increase the size by 30%
     *
     * @param view view to animate
     */
    public static void growPulse(View view) {
        // create animator to perform animation
        final AnimatorChain pulseLarge = new AnimatorChain();

        // Starts from 0.7 whatever the current scale, so calling this without a prior shrinkPulse
        // makes the view snap down first.
        final ObjectAnimator pulseLargeX = ObjectAnimator.ofFloat(view,
                AnimationProperties.scaleXProperty, new float[]{.7f, 1});
        pulseLarge.addAnimator(pulseLargeX);

        final ObjectAnimator pulseLargeY = ObjectAnimator.ofFloat(view,
                AnimationProperties.scaleYProperty, new float[]{.7f, 1});
        pulseLarge.addAnimator(pulseLargeY);

        pulseLarge.setDurationAll(50);

        pulseLarge.startTogether();
    }

    /**
     * Float a view up and and down looping
     * @param view view to animate
     * @return reference to animator object
     */
    public static AnimatorChain floatUpLoop(View view) {
        // Create animator set to float up in a loop
        AnimatorChain floatAnimator = new AnimatorChain();
        // Negative translationY moves up: 50 px up over 500 ms, then back down, giving a full
        // cycle of 1000 ms.
        ObjectAnimator smoothPath = ObjectAnimator.ofFloat(view, AnimationProperties.translationYProperty,
                new float[]{0, -50});
        floatAnimator.addAnimator(smoothPath);

        floatAnimator.setDurationAll(500);
        // -1 repeats without end; the caller has to keep the returned chain in order to stop it.
        floatAnimator.setRepeatCountAll(-1);
        floatAnimator.setRepeatModeAll(ValueAnimator.REVERSE);
        floatAnimator.startTogether();

        // return as a reference to the animator
        return floatAnimator;
    }

}
