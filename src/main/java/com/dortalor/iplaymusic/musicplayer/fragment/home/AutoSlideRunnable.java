/*
 * Restarts the home slideshow's automatic cycling when run; SlideShowCallback posts it on a
 * 4-second delay after refilling the slides.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

class AutoSlideRunnable implements Runnable {
    final SlideShowCallback callback;

    AutoSlideRunnable(final SlideShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.homeFragment.slideshow.startAutoCycle();
    }
}
