/*
 * Click listener for a store tab: it switches viewPager to the tab's index and logs which tab was
 * clicked.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class StoreTabClickListener implements View.OnClickListener {
    final int tabIndex;
    final StoreActivity activity;

    StoreTabClickListener(StoreActivity storeActivity, int i) {
        activity = storeActivity;
        tabIndex = i;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(tabIndex);
        // 0 is Featured, 1 is All and 2 is Your Theme; other indexes change the page but log no
        // event.
        switch (tabIndex) {
            case 0:
                AnalyticsTracker2.getInstance(activity).trackEvent(activity, "Store Screen", "Store Screen", "Click Featured Tab");
                return;
            case 1:
                AnalyticsTracker2.getInstance(activity).trackEvent(activity, "Store Screen", "Store Screen", "Click All Tab");
                return;
            case 2:
                AnalyticsTracker2.getInstance(activity).trackEvent(activity, "Store Screen", "Store Screen", "Click Your Theme Tab");
                return;
        }
    }
}
