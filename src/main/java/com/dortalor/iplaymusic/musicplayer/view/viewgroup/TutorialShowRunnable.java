/*
 * Plays the finger animation sequence, then schedules the tutorial's hide runnable on its handler
 * 3 seconds later.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimationHelper;

class TutorialShowRunnable implements Runnable {
    final AnimationTutorialView tutorialView;
    TutorialShowRunnable(AnimationTutorialView tutorialView){
        this.tutorialView = tutorialView;
    }
    @Override
    public void run() {
        ViewAnimationHelper.animateViewSequence(tutorialView.fingerImage, tutorialView.context);
        tutorialView.handler.postDelayed(tutorialView.hideRunnable, 3000L);
    }
}
