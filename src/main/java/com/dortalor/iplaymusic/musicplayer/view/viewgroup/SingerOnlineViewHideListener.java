/*
 * Animator listener that, at the end of a DetailSingerOnlineView hide animation, makes the hidden
 * view INVISIBLE and strips all children from the singer view's parentGroup when it has any, while
 * start, cancel and repeat do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class SingerOnlineViewHideListener implements Animator.AnimatorListener {
    final DetailSingerOnlineView singerView;
    final DetailSingerOnlineView hiddenView;

    SingerOnlineViewHideListener(DetailSingerOnlineView singerView, DetailSingerOnlineView hiddenView) {
        this.singerView = singerView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.singerView.parentGroup.getChildCount() > 0) {
            this.singerView.parentGroup.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
