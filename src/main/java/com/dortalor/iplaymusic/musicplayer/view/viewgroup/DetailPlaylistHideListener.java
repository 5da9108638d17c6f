/*
 * Animator listener that finishes hiding a DetailUserPlaylistOnlineView. Only the end of the
 * animation acts: it makes the target invisible and clears every child of the owner's parentGroup,
 * so the view leaves the layout after its hide animation.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class DetailPlaylistHideListener implements Animator.AnimatorListener {
    final DetailUserPlaylistOnlineView owner;
    final DetailUserPlaylistOnlineView target;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Animator.cancel() still calls onAnimationEnd after this method, so a cancelled hide also
     * ends invisible and cleared.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.target.setVisibility(View.INVISIBLE);
        if (this.owner.parentGroup.getChildCount() > 0) {
            this.owner.parentGroup.removeAllViews();
        }
    }

    DetailPlaylistHideListener(DetailUserPlaylistOnlineView owner, DetailUserPlaylistOnlineView target) {
        this.owner = owner;
        this.target = target;
    }
}
