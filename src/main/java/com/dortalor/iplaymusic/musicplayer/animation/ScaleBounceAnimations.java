package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.dortalor.iplaymusic.musicplayer.animator.AnimationProperties;
import com.dortalor.iplaymusic.musicplayer.animator.AnimatorChain;

/**
 * A utility library to create bounce animator animations for views.
 * 
 */
public class ScaleBounceAnimations {

	/**
	 * Play an animator animation to inflate with a bounce
	 * 
	 * @param view
	 *            view to animate
	 */
	public static void bounceInWithScale(final View view, final int duration) {
		// Creates a new animator
		final AnimatorChain animSet = new AnimatorChain();

		// Create a new object animator and add it to animator set
		final ObjectAnimator alpha = ObjectAnimator.ofFloat(view,
				AnimationProperties.alphaProperty, new float[] { 0, 1 });
		// Alpha keeps the default interpolator while both scales overshoot, so the fade does not
		// bounce.
		animSet.addAnimator(alpha);

		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleXProperty, new float[] { 0, 1 });
		// Tension 1.3 carries the scale past 1 before it settles, which gives the bounce.
		scaleX.setInterpolator(new OvershootInterpolator(1.3f));
		animSet.addAnimator(scaleX);

		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleYProperty, new float[] { 0, 1 });
		scaleY.setInterpolator(new OvershootInterpolator(1.3f));
		animSet.addAnimator(scaleY);

		animSet.setDurationAll(duration);

		animSet.addListener(new ShowOnEndListener(view));

		animSet.startTogether();

	}

	// Grow slightly, then shrink and fade the view out and hide it
	public static void bounceOutWithScale(final View view) {
		// Create a new animator set
		final AnimatorChain jumpSet = new AnimatorChain();

		// Second stage: 200 ms from scale 1.2 to 0 with alpha going from 1 to 0. It starts at 1.2,
		// where the growth stops, so there is no jump.
		final ObjectAnimator alpha = ObjectAnimator.ofFloat(view,
				AnimationProperties.alphaProperty, new float[] { 1, 0 });
		jumpSet.addAnimator(alpha);

		final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleXProperty, new float[] { 1.2f, 0 });
		jumpSet.addAnimator(scaleX);

		final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleYProperty, new float[] { 1.2f, 0 });
		jumpSet.addAnimator(scaleY);

		jumpSet.setDurationAll(200);
		// Leaves scale and alpha at 0; bounceInWithScale starts from 0 anyway.
		jumpSet.addListener(new HideBounceListener(view));

		// build out animation set
		final AnimatorChain jumpOutSet = new AnimatorChain();
		// First stage: 100 ms growth from 1 to 1.2, for 300 ms in all.
		final ObjectAnimator jumpX = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleXProperty,
				new float[] { 1, 1.2f });
		jumpOutSet.addAnimator(jumpX);

		final ObjectAnimator jumpY = ObjectAnimator.ofFloat(view,
				AnimationProperties.scaleYProperty,
				new float[] { 1, 1.2f });
		jumpOutSet.addAnimator(jumpY);
		jumpOutSet.setDurationAll(100);
		// jumpSet is built first because this listener starts it only once the growth ends.
		jumpOutSet.addListener(new RunSetAfterBounceListener(jumpSet));

		jumpOutSet.startTogether();
	}

}
