/*
 * Click handler for one tab of the swipe music filter. It moves the shared pager to that tab's
 * page and logs an analytics event naming the tab.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class FilterTabClickListener implements View.OnClickListener {
    final SwipeMusicFilterView swipeMusicFilterView;
    /**
     * This is the page index the tab selects; it also chooses the analytics label.
     */
    final int tabIndex;
    FilterTabClickListener(SwipeMusicFilterView swipeMusicFilterView,int tabIndex){
        this.swipeMusicFilterView = swipeMusicFilterView;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        swipeMusicFilterView.pager.setCurrentItem(tabIndex);

        // Only indices 0 and 1 have events; any other index still moves the pager but logs
        // nothing.
        switch (tabIndex) {
            case 0:
                AnalyticsTracker2.getInstance(swipeMusicFilterView.context).
                        sendEvent(swipeMusicFilterView.context, "Swipe Screen", "Swipe Screen", "Click Indicator Tab", "Click New Songs");
                break;
            case 1:
                AnalyticsTracker2.getInstance(swipeMusicFilterView.context).
                        sendEvent(swipeMusicFilterView.context, "Swipe Screen", "Swipe Screen", "Click Indicator Tab", "Click All Song");
                break;
        }
    }
}
