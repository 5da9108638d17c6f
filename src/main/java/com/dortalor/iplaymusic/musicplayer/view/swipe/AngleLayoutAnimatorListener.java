/*
 * Relays an animator's start and end to the AngleLayout's callback, choosing which callback method
 * to call from the layout's state field at that moment.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;

class AngleLayoutAnimatorListener implements Animator.AnimatorListener {
    final AngleLayout layout;

    AngleLayoutAnimatorListener(AngleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (layout.state == 1 && !layout.isLocked) {
            layout.callback.onOpening();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set before any callback runs, so a handler called below already sees the animation as
        // finished.
        layout.animationFinished = true;
        if (layout.state == 1) {
            layout.callback.onOpened();
        } else if (layout.state == 0) {
            layout.callback.onClosed();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
