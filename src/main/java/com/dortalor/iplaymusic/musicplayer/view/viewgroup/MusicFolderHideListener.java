/*
 * Completes the hide animation of a MusicFolderView. It sets the view invisible and empties the
 * view's own container so its contents leave the layout.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class MusicFolderHideListener implements Animator.AnimatorListener {
    final MusicFolderView view;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * A cancel is followed by onAnimationEnd, so the view still ends up hidden.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
        if (this.view.container.getChildCount() > 0) {
            this.view.container.removeAllViews();
        }
    }

    MusicFolderHideListener(MusicFolderView view) {
        this.view = view;
    }
}
