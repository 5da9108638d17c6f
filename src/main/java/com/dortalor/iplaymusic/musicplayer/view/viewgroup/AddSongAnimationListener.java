package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Clears the add-song view once its hide animation ends. Only onAnimationEnd does any work.
 */
class AddSongAnimationListener implements Animator.AnimatorListener {
    final AddSongToPlaylistView addSongView;
    final AddSongToPlaylistView hiddenView;

    AddSongAnimationListener(AddSongToPlaylistView addSongView, AddSongToPlaylistView hiddenView) {
        this.addSongView = addSongView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // The view becomes INVISIBLE only after the animation, so it stays drawn while sliding
        // out.
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.addSongView.container.getChildCount() > 0) {
            this.addSongView.container.removeAllViews();
        }
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
