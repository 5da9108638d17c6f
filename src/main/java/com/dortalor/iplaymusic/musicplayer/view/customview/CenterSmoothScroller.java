package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Smooth scroller that ignores snapPreference and always centers the target in the box.
 */
class CenterSmoothScroller extends LinearSmoothScroller {
    CenterSmoothScroller(Context context) {
        super(context);
    }

    // Scrolls so that the center of the view lines up with the center of the box.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0 to 100 and view 200 to 240 give 50 - 220 = -170. Halves use integer
        // division.
        return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
    }
}
