/*
 * Receives a value animator's frame updates for a SwipeLayout; the update method body is empty, so
 * each frame has no effect.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.ValueAnimator;

class SwipeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeLayout layout;

    SwipeAnimationUpdateListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
