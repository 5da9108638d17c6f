/*
 * Fades albumArt2 out over 300 ms and leaves it gone; CoverArtSwapTask posts it after placing the
 * new cover on albumArt1.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

class FadeOutRunnable implements Runnable {

	final CoverArtSwapTask task;
	FadeOutRunnable(CoverArtSwapTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ViewAnimations.fadeOutGone(task.view.albumArt2, 300);
	}
}
