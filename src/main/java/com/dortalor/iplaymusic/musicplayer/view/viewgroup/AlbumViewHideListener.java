/*
 * Animator listener that completes the hide of a DetailAlbumView once its animation ends: the
 * given hidden view becomes INVISIBLE and the album view's parent container is emptied, while
 * start, cancel and repeat do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class AlbumViewHideListener implements Animator.AnimatorListener {
    final DetailAlbumView albumView;
    final DetailAlbumView hiddenView;

    AlbumViewHideListener(DetailAlbumView albumView, DetailAlbumView hiddenView) {
        this.albumView = albumView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.albumView.parent.getChildCount() > 0) {
            this.albumView.parent.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
