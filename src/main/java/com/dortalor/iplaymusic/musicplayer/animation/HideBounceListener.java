/*
 * Sets its view to INVISIBLE when the animation ends, keeping its layout space;
 * ScaleBounceAnimations.bounceOutWithScale attaches it to the final shrink-and-fade set.
 */
package com.dortalor.iplaymusic.musicplayer.animation;

import android.animation.Animator;
import android.view.View;

final class HideBounceListener implements Animator.AnimatorListener {

	final View view;

	HideBounceListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// unused
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// unused
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		// unused

	}

}
