package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * A utility library to create slide animations for views.
 *
 */
public class SlideAnimations {

    /**
     * Build and execute a animation to slide a view onto the screen and fade in
     *
     * @param view      view to animate
     * @param screenDim dimension of screen
     */
    public static void slideAndFadeIn(final View view,
                                      final int screenDim, final int duration) {
        // Positive translationY moves down: the view starts screenDim pixels below its laid-out
        // place and ends at 0, its normal position.
        final AnimatorChain animators = new AnimatorChain();

        // build object animator for the translation
        final ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, AnimationProperties.translationYProperty,
                new float[]{screenDim, 0});
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        animators.addAnimator(moveIn);

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, new float[]{0, 1});
        // The fade has no interpolator of its own. It shares the duration and start with the
        // slide, so the view reaches full opacity as it lands.
        animators.addAnimator(fadeIn);

        animators.setDurationAll(duration);

        animators.addListener(new ShowOnEndListener(view));

        animators.startTogether();


    }

    /**
     * Build and execute a animation to slide a view off the screen and fade out.
     *
     * @param view      view to animate
     * @param screenDim dimension of screen
     */
    public static void slideAndFadeOut(final View view, final int screenDim,
                                       final int duration, final Animator.AnimatorListener listener) {
        // Ends with translationY at screenDim and alpha at 0; visibility stays unchanged unless
        // the listener changes it.
        final AnimatorChain animators = new AnimatorChain();

        // build object animator for the translation
        final ObjectAnimator moveOut = ObjectAnimator.ofFloat(view, AnimationProperties.translationYProperty,
                new float[]{0, screenDim});
        moveOut.setInterpolator(new AccelerateDecelerateInterpolator());
        animators.addAnimator(moveOut);

        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, new float[]{1, 0});
        animators.addAnimator(alphaOut);

        animators.setDurationAll(duration);

        animators.addListener(listener);

        animators.startTogether();

    }

    /**
     * Build and execute a animation to slide a view onto the screen from the right, without a
     * fade
     *
     * @param view      view to animate
     * @param screenDim dimension of screen
     */
    public static void slideIn(final View view, final int screenDim, final int duration) {
        // Positive translationX moves right: the view starts screenDim pixels right of its
        // laid-out place and ends at 0.
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty,
                new float[]{screenDim, 0});
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        animators.addAnimator(moveIn);

        animators.setDurationAll(duration);

        animators.addListener(new ShowOnEndListener(view));

        animators.startTogether();
    }

    /**
     * Build and execute a animation to slide a view off the screen to the right, without a fade.
     *
     * @param view      view to animate
     * @param screenDim dimension of screen
     */
    public static void slideOut(final View view, final int screenDim,
                                final int duration, final Animator.AnimatorListener listener) {
        // Ends with translationX at screenDim; visibility stays unchanged unless the listener
        // changes it.
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator moveOut = ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty,
                new float[]{0, screenDim});
        moveOut.setInterpolator(new AccelerateDecelerateInterpolator());
        animators.addAnimator(moveOut);

        animators.setDurationAll(duration);

        animators.addListener(listener);

        animators.startTogether();
    }
}
