package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Each message moves the open filter to the height isFilterExpanded asks for: expanded nearly to
 * the bottom of the screen (heightState 1) or back to its collapsed height (heightState 0). The
 * cover behind it follows, shown while expanded.
 */
class SwipeMessageHandler extends Handler {
    final SwipeLayout layout;

    SwipeMessageHandler(SwipeLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        final boolean expand = layout.isFilterExpanded;
        int target = expand ? layout.expandedOffset : layout.collapsedOffset;
        ValueAnimator animator = ValueAnimator.ofInt(layout.filterPartial.getMeasuredHeight(), target);
        animator.setDuration(300L);
        layout.filterCover.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                layout.filterPartial.setHeigh(height);
                layout.filterPartial.requestLayout();
                // Same fraction as while dragging: how far past the collapsed height.
                layout.filterCover.setAlpha((height - layout.collapsedOffset) / (float) layout.dragRange);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.heightState = expand ? 1 : 0;
                if (!expand) {
                    layout.filterCover.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
