package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * A utility library to create transition animator animations for views.
 */
public class ViewAnimations {

    /**
     * Apply a fade in animation
     *
     * @param view view to activate fade in animation
     */
    public static void fadeIn(final View view, long duration) {
        // Alpha always starts at 0, so a view that is already partly visible first snaps to
        // transparent.
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, new float[]{0, 1});
        animators.addAnimator(fadeIn);

        animators.setDurationAll(duration);

        animators.addListener(new ShowOnEndListener(view));

        animators.startTogether();
    }

    /**
     * Apply a fade out animation
     *
     * @param view view to activate fade out animation
     */
    public static void fadeOut(final View view, long duration) {
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, new float[]{1, 0});
        animators.addAnimator(alphaOut);

        animators.setDurationAll(duration);

        // INVISIBLE hides the view but keeps its layout space, unlike GONE in fadeOutGone.
        animators.addListener(new InvisibleOnEndListener(view));

        animators.startTogether();
    }

    /**
     * Only alpha changes here; visibility stays as it is unless the given listener changes it.
     */
    public static void fadeOutWithListener(final View view, long duration, Animator.AnimatorListener listener) {
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, new float[]{1, 0});
        animators.addAnimator(alphaOut);

        animators.setDurationAll(duration);

        animators.addListener(listener);

        animators.startTogether();
    }

    /**
     * Animate the alpha through the given values and set view visibility to GONE when animation ends
     *
     * @param view view to animate
     */
    public static void fadeInValues(final View view, long duration, float... value) {
        final AnimatorChain animators = new AnimatorChain();

        // Keyframes are spread evenly over the duration: values 1, 0.5, 0 over 400 ms reach 0.5 at
        // 200 ms. A single value starts from the current alpha.
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, value);
        animators.addAnimator(fadeIn);

        animators.setDurationAll(duration);

        // The view becomes GONE at the end even if the last value is not 0.
        animators.addListener(new ViewGoneListener(view));

        animators.startTogether();
    }

    /**
     * Apply a fade out animator animation and set view visiblity to GONE when animation ends
     *
     * @param view view to activate fade out animation
     */
    public static void fadeOutGone(final View view, long duration) {
        final AnimatorChain animators = new AnimatorChain();

        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, 1, 0);
        animators.addAnimator(alphaOut);

        animators.setDurationAll(duration);

        // GONE also frees the layout space, so neighbouring views move once the fade ends.
        animators.addListener(new GoneOnEndListener(view));

        animators.startTogether();
    }


    /**
     * Animate the alpha value for the view
     *
     * @param view     view to activate fade animation
     * @param duration duration of the animation
     * @param values   alpha values to animate through
     */
    public static void animateAlpha(final View view, long duration, float... values) {
        final AnimatorChain animators = new AnimatorChain();

        // Same even keyframe spacing as fadeInValues: values 0, 1, 0 over 300 ms peak at 150 ms.
        final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view,
                AnimationProperties.alphaProperty, values);
        animators.addAnimator(alphaOut);

        animators.setDurationAll(duration);

        animators.addListener(new ShowOnEndListener(view));

        animators.startTogether();
    }

}
