/*
 * Animator listener that finishes hiding a DetailPlaylistView: at animation end the hidden view
 * becomes INVISIBLE and the playlist view's parentGroup is emptied when it holds children, while
 * the start, cancel and repeat callbacks are left empty.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class PlaylistViewHideListener implements Animator.AnimatorListener {
    final DetailPlaylistView playlistView;
    final DetailPlaylistView hiddenView;

    PlaylistViewHideListener(DetailPlaylistView playlistView, DetailPlaylistView hiddenView) {
        this.playlistView = playlistView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.playlistView.parentGroup.getChildCount() > 0) {
            this.playlistView.parentGroup.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
