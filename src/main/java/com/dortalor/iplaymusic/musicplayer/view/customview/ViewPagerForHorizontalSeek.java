/*
 * Extends ViewPager for layouts that hold seek bars. Its only change is the check that decides
 * whether a horizontal drag becomes a page swipe.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class ViewPagerForHorizontalSeek extends ViewPager {
    public ViewPagerForHorizontalSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Lets seek bars inside the pager take horizontal drags instead of the pager
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The pager itself is excluded so the superclass can recurse into its children, where any
        // SeekBar reports true for every dx.
        if (v != this && v instanceof SeekBar) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
