/*
 * Click handler for one tab of the local pager. It moves localPager to the index fixed at
 * construction and logs an analytics click event chosen by that index.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class MainTabClickListener implements View.OnClickListener {
    private final MainActivity activity;
    /**
     * Index of the page this click selects; it is also the key for the analytics label.
     */
    private final int tabIndex;

    MainTabClickListener(final MainActivity activity, final int index) {
        this.activity = activity;
        tabIndex = index;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {

        activity.localPager.setCurrentItem(tabIndex);
        // Unknown indexes still switch pages but log no event.
        switch (tabIndex) {
            case 0:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click All Song Tab");
                break;
            case 1:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Playlist Tab");
                break;
            case 2:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Album Tab");
                break;
            case 3:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Singer Tab");
                break;
        }
    }
}
