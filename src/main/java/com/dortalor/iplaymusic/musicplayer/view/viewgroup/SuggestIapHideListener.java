/*
 * When the hide animation ends, this makes the suggestion view invisible and empties its image
 * container and content container. Start, cancel and repeat do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;

class SuggestIapHideListener implements Animator.AnimatorListener {
    final SuggestInAppPurchaseView suggestView;

    SuggestIapHideListener(SuggestInAppPurchaseView suggestView) {
        this.suggestView = suggestView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE, so the view keeps its layout space.
        this.suggestView.setVisibility(4);
        this.suggestView.imageContainer.removeAllViews();
        // The content container is emptied only if it holds children.
        if (this.suggestView.container.getChildCount() > 0) {
            this.suggestView.container.removeAllViews();
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
