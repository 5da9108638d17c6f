/*
 * Finishes hiding an EditMusicTagView when its hide animation ends. It makes the view invisible
 * and empties the view's parentGroup, detaching the editor from the layout.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class EditMusicTagHideListener implements Animator.AnimatorListener {
    final EditMusicTagView view;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * A cancelled animation still reaches onAnimationEnd, so the editor is hidden either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
        if (this.view.parentGroup.getChildCount() > 0) {
            this.view.parentGroup.removeAllViews();
        }
    }

    EditMusicTagHideListener(EditMusicTagView view) {
        this.view = view;
    }
}
