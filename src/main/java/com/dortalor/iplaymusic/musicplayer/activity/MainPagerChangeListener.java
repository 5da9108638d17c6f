/*
 * Reacts to page changes in the local pager. It restyles the tab titles so only the selected one
 * is medium and white, tells the local adapter's first fragment whether its page is showing, and
 * logs an analytics event for the page. Scroll callbacks do nothing.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.allsong.AllSongFragment;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class MainPagerChangeListener implements ViewPager.OnPageChangeListener {
    private final MainActivity activity;

    MainPagerChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Assumes every child of localTabLayout is a TextView and that child index i matches pager
        // page i.
        for (int i = 0; i < activity.localTabLayout.getChildCount(); i++) {
            TextView currentTabTxt = ((TextView) activity.localTabLayout.getChildAt(i));
            if (i == position) {
                currentTabTxt.setTypeface(activity.mediumTypeface);
                currentTabTxt.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                currentTabTxt.setTypeface(activity.regularTypeface);
                currentTabTxt.setTextColor(activity.getResources().getColor(R.color.blue_76ceff));
            }
        }

        // The fragment at index 0 of mainPagerAdapter is cast to AllSongFragment. Example: moving
        // from page 0 to 2 passes false, turning its playing indicator off, and returning to 0
        // passes true.
        if (position == 0) {
            ((AllSongFragment) activity.mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(true);
        } else {
            ((AllSongFragment) activity.mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);
        }

        // Positions beyond 3 log no event.
        switch (position) {
            case 0:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show all song");

                break;
            case 1:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show album");
                break;
            case 2:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show singer");

                break;
            case 3:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Sliding Pager", "Show playlist");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
