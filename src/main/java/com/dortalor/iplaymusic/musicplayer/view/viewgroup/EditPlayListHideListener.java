/*
 * Animator listener for an EditPlayListView's hide animation. When the animation ends it makes the
 * target invisible and removes all children of the owner's container. The start, repeat and cancel
 * callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class EditPlayListHideListener implements Animator.AnimatorListener {
    final EditPlayListView owner;
    final EditPlayListView target;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Cancelling an Animator also fires onAnimationEnd, so the cleanup runs even when the
     * animation is cut short.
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

    EditPlayListHideListener(EditPlayListView owner, EditPlayListView target) {
        this.owner = owner;
        this.target = target;
    }
}
