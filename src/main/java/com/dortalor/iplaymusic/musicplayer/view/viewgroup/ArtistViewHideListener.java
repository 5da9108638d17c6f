/*
 * Animator listener for hiding a DetailArtistView: on animation end it sets the hidden view
 * INVISIBLE, then removes every child from the artist view's parent if it has any, and the other
 * three callbacks are empty.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ArtistViewHideListener implements Animator.AnimatorListener {


    final DetailArtistView artistView;
    final DetailArtistView hiddenView;

    ArtistViewHideListener(DetailArtistView artistView, DetailArtistView hiddenView) {
        this.artistView = artistView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animation) {

    }

    public void onAnimationEnd(Animator animation) {
        hiddenView.setVisibility(View.INVISIBLE);
        // The child-count check skips removeAllViews on a parent that is already empty.
        if (artistView.parent.getChildCount() > 0) {
            artistView.parent.removeAllViews();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
