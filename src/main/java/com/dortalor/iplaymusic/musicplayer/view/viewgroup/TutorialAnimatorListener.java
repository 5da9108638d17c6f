/*
 * When the tutorial animation ends, this hides the given view, clears the tutorial's parent group
 * and posts the accept-tutorial event on the default EventBus.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.animation.Animator;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class TutorialAnimatorListener implements Animator.AnimatorListener {
    final AnimationTutorialView tutorialView;
    final AnimationTutorialView hiddenView;

    TutorialAnimatorListener(AnimationTutorialView tutorialView, AnimationTutorialView hiddenView) {
        this.tutorialView = tutorialView;
        this.hiddenView = hiddenView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // 4 is View.INVISIBLE.
        this.hiddenView.setVisibility(4);
        if (this.tutorialView.parentGroup.getChildCount() > 0) {
            this.tutorialView.parentGroup.removeAllViews();
        }

        // The event is posted after the views are cleared, so subscribers see the tutorial already
        // removed.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_accept_animation_tutorial"));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
