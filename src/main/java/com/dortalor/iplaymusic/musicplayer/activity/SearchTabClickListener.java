/*
 * Click listener for a search result tab: it moves resultPager to the tab's index and logs an
 * analytics event for tab 0 or tab 1.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class SearchTabClickListener implements View.OnClickListener {
    final int tabIndex;
    final SearchActivity activity;

    SearchTabClickListener(SearchActivity activity, int i) {
        this.activity = activity;
        tabIndex = i;
    }

    @Override
    public void onClick(View view) {
        activity.resultPager.setCurrentItem(tabIndex);
        // Indexes other than 0 and 1 still switch the page but log nothing.
        switch (tabIndex) {
            case 0:
                AnalyticsTracker2.getInstance(activity).trackEvent(activity, "Search Screen", "Search Screen", "Click Top Music Tab");
                break;
            case 1:
                AnalyticsTracker2.getInstance(activity).trackEvent(activity, "Search Screen", "Search Screen", "Click Local Tab");
                break;
        }
    }
}
