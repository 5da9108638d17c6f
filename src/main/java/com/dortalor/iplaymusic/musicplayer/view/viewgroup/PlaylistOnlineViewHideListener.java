/*
 * Animator listener ending the hide of a DetailPlaylistOnlineView: when the animation finishes,
 * the hidden view turns INVISIBLE and the playlist view's parent container loses all its children
 * if it has any, while cancel, start and repeat are no-ops.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class PlaylistOnlineViewHideListener implements Animator.AnimatorListener {
    final DetailPlaylistOnlineView playlistView;
    final DetailPlaylistOnlineView hiddenView;

    PlaylistOnlineViewHideListener(DetailPlaylistOnlineView playlistView, DetailPlaylistOnlineView hiddenView) {
        this.playlistView = playlistView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.playlistView.parent.getChildCount() > 0) {
            this.playlistView.parent.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
