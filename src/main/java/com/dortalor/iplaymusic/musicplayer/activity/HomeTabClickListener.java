/*
 * Click handler for one tab of the online pager. It moves onlinePager to the tab index fixed at
 * construction, then logs an analytics event whose label is chosen by that index.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class HomeTabClickListener implements View.OnClickListener {

    private final MainActivity activity;
    /**
     * Pager position that this listener selects; it also picks the analytics label.
     */
    private final int tabIndex;

    HomeTabClickListener(final MainActivity activity, final int index) {
        this.activity = activity;
        tabIndex = index;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {
        activity.onlinePager.setCurrentItem(tabIndex);
        // Indexes outside 0 to 3 still change the page but log nothing, since the switch has no
        // default.
        switch (tabIndex){
            case 0:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Home Tab");
                break;
            case 1:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Hot Playlist Tab");
                break;
            case 2:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click Singer Online Tab");
                break;
            case 3:
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Click My Playlist Tab");
                break;
        }
    }
}
