/*
 * Reacts to page selection in the swipe filter pager. It restyles the tab labels and toggles the
 * local filter list's visible effect. It also sets the swipe layout's indicator from the page and
 * logs an analytics event. It uses the tab colours, typefaces, pager adapter and context held by
 * SwipeMusicFilterView, and casts each child of tabLayout to TextView.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.customview.SwipeMusicLocalFilterListView;

class SwipeFilterPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SwipeMusicFilterView swipeMusicFilterView;
    SwipeFilterPageChangeListener(SwipeMusicFilterView swipeMusicFilterView){
        this.swipeMusicFilterView = swipeMusicFilterView;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tab at the selected position gets the selected colour and typeface, and every other
        // tab gets the normal ones.
        for (int i = 0; i < swipeMusicFilterView.tabLayout.getChildCount(); i++) {
            TextView tv = (TextView) swipeMusicFilterView.tabLayout.getChildAt(i);
            if (i == position) {
                tv.setTextColor(swipeMusicFilterView.selectedTextColor);
                tv.setTypeface(swipeMusicFilterView.selectedTypeface);
            } else {
                tv.setTextColor(swipeMusicFilterView.normalTextColor);
                tv.setTypeface(swipeMusicFilterView.normalTypeface);
            }
        }

        // Enable the local filter list's effect only on the first page
        if (position == 0) {
            ((SwipeMusicLocalFilterListView) swipeMusicFilterView.pagerAdapter.
                    getView(1)).setVisibleEffect(true);
        } else {
            ((SwipeMusicLocalFilterListView) swipeMusicFilterView.pagerAdapter.
                    getView(1)).setVisibleEffect(false);
        }

        // The indicator index is the reverse of the page: page 1 sets 0 and page 0 sets 1. A null
        // anywhere along the getter chain is caught and printed, so the analytics step below still
        // runs.
        try {
            if (position==1){
                SwipeService.getInstance().getSwipeLayout().
                        getAngleLayout().getIndicator().setIndicator(0);
            } else if (position==0){
                SwipeService.getInstance().getSwipeLayout().
                        getAngleLayout().getIndicator().setIndicator(1);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // Only pages 0 and 1 log events.
        switch (position){
            case 0:
                AnalyticsTracker2.getInstance(swipeMusicFilterView.context).
                        sendEvent(swipeMusicFilterView.context, "Swipe Screen", "Swipe Screen", "Sliding Filter Pager", "Select New Songs");
                break;
            case 1:
                AnalyticsTracker2.getInstance(swipeMusicFilterView.context).
                        sendEvent(swipeMusicFilterView.context, "Swipe Screen", "Swipe Screen", "Sliding Filter Pager", "Select All Song");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
