/*
 * Reacts to page changes in the online pager. It restyles the tab titles in onlineTabLayout so the
 * selected one is medium and white and the rest are regular and light blue, then logs an analytics
 * event naming the shown page. Scroll and scroll-state callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class TabPagerChangeListener implements ViewPager.OnPageChangeListener {
    private final MainActivity activity;

    TabPagerChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Each child of onlineTabLayout is cast to TextView, and child index i must match pager
        // position i.
        for (int i = 0; i < activity.onlineTabLayout.getChildCount(); i++) {
            TextView currentTabTxt = ((TextView) activity.onlineTabLayout.getChildAt(i));
            if (i == position) {
                currentTabTxt.setTypeface(activity.
                        mediumTypeface);
                currentTabTxt.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                currentTabTxt.setTypeface(activity.
                        regularTypeface);
                currentTabTxt.setTextColor(activity.getResources().getColor(R.color.blue_76ceff));
            }


        }
        // Example: swiping to position 2 logs "Show singer online"; positions beyond 3 log
        // nothing.
        switch (position) {
            case 0:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show home");
                break;
            case 1:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show hot playlist");
                break;
            case 2:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show singer online");
                break;
            case 3:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show my playlist");
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
