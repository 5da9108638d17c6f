/*
 * Fades the swap task view's albumArt2 in over 300 ms; CoverArtSwapTask posts it after placing the
 * new cover on albumArt2.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

class FadeInRunnable implements Runnable {

	final CoverArtSwapTask task;
	FadeInRunnable(CoverArtSwapTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ViewAnimations.fadeIn(task.view.albumArt2, 300);
	}
}
