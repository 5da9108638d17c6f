/*
 * Sets the tutorial's loaded text to the loaded string, the loaded count and the mp3-files string,
 * separated by spaces.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.R;

class TutorialLoadedRunnable implements Runnable {
    final AnimationTutorialView tutorialView;

    TutorialLoadedRunnable(AnimationTutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public void run() {
        // For a count of 12, this gives the loaded string, then " 12 ", then the mp3-files string.
        this.tutorialView.loadedText.setText(
                this.tutorialView.context.getString(R.string.loaded)
                        + " "
                        + tutorialView.loadedCount
                        + " "
                        + this.tutorialView.context.getString(R.string.mp3_files));
    }
}
