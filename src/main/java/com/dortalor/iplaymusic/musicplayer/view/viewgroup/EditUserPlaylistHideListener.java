/*
 * Ends the hide animation of an EditUserPlaylistOnlineView. The target is made invisible and the
 * owner's container is emptied. Owner and target are separate fields and may be different
 * instances.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class EditUserPlaylistHideListener implements Animator.AnimatorListener {
    final EditUserPlaylistOnlineView owner;
    final EditUserPlaylistOnlineView target;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Animator.cancel() is followed by onAnimationEnd, so cancelling still hides and clears.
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
        if (this.owner.container.getChildCount() > 0) {
            this.owner.container.removeAllViews();
        }
    }

    EditUserPlaylistHideListener(EditUserPlaylistOnlineView owner, EditUserPlaylistOnlineView target) {
        this.owner = owner;
        this.target = target;
    }
}
