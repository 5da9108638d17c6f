/*
 * Listener on a MoreItemOnlineView's hide animation. At its end it makes the target invisible and
 * removes every child of the owner's container. The other three animator callbacks are empty.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class MoreItemHideListener implements Animator.AnimatorListener {
    final MoreItemOnlineView owner;
    final MoreItemOnlineView target;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Animator.cancel() still calls onAnimationEnd afterwards, so a cancelled hide still ends
     * cleared.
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

    MoreItemHideListener(MoreItemOnlineView owner, MoreItemOnlineView target) {
        this.owner = owner;
        this.target = target;
    }
}
