/*
 * Swaps the tutorial from its loading layout to its content with 300 ms fades, hides the finger
 * image and schedules hideRunnable one second later.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

class TutorialStartRunnable implements Runnable {
    final AnimationTutorialView tutorialView;

    TutorialStartRunnable(AnimationTutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOutGone(this.tutorialView.loadingLayout, 300L);
        ViewAnimations.fadeIn(this.tutorialView.contentLayout, 300L);
        // 4 is View.INVISIBLE; the finger keeps its place in the layout but is not shown.
        this.tutorialView.fingerImage.setVisibility(4);
        this.tutorialView.handler.postDelayed(this.tutorialView.hideRunnable, 1000L);
    }
}
