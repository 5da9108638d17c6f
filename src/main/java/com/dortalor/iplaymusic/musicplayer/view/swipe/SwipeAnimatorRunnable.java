/*
 * Points the SwipeLayout's collapse animator from 0 to minus the expanded offset when heightState
 * is 1, otherwise to minus the collapsed offset, and runs it over 300 ms.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class SwipeAnimatorRunnable implements Runnable {
    final SwipeLayout layout;

    SwipeAnimatorRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.heightState == 1) {
            layout.collapseAnimator.setFloatValues(0f, -layout.expandedOffset);
        } else {
            layout.collapseAnimator.setFloatValues(0f, -layout.collapsedOffset);
        }

        layout.collapseAnimator.setDuration(300);
        // Skipped while the animator is already running, so a repeated run only updates its values
        // and duration.
        if (!layout.collapseAnimator.isRunning()) {
            layout.collapseAnimator.start();
        }

    }
}
