/*
 * Animator listener that completes hiding a DetailThemeView: when the animation ends the hidden
 * view becomes INVISIBLE, the theme view drops its recommendedList reference, and its container is
 * emptied if it has children, while start, cancel and repeat are empty.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ThemeViewHideListener implements Animator.AnimatorListener {
    final DetailThemeView themeView;
    final DetailThemeView hiddenView;

    ThemeViewHideListener(DetailThemeView themeView, DetailThemeView hiddenView) {
        this.themeView = themeView;
        this.hiddenView = hiddenView;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        this.hiddenView.setVisibility(View.INVISIBLE);
        if (this.themeView.recommendedList != null) {
            this.themeView.recommendedList = null;
        }

        if (this.themeView.container.getChildCount() > 0) {
            this.themeView.container.removeAllViews();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
