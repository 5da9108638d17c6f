/*
 * Animator listener that finishes hiding a DetailSubPackageView: on animation end the view itself
 * becomes INVISIBLE, its imageContainer is cleared, then its parentGroup is emptied if non-empty;
 * the other callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class SubPackageViewHideListener implements Animator.AnimatorListener {
    final DetailSubPackageView subPackageView;

    SubPackageViewHideListener(DetailSubPackageView subPackageView) {
        this.subPackageView = subPackageView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.subPackageView.setVisibility(View.INVISIBLE);
        // Unlike parentGroup, imageContainer is cleared without a child-count check.
        this.subPackageView.imageContainer.removeAllViews();
        if (this.subPackageView.parentGroup.getChildCount() > 0) {
            this.subPackageView.parentGroup.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
