/*
 * Scroll listener for the filter list that acts only while the owning view's filterMode is 1. It
 * toggles the adapter's attached flag on scroll-state changes, and shows or hides the visible
 * effect as the playing row crosses the edges of the list.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.support.v7.widget.RecyclerView;

class SwipeScrollListener extends RecyclerView.OnScrollListener {
    final SwipeMusicLocalFilterListView filterListView;

    SwipeScrollListener(SwipeMusicLocalFilterListView localfilterlistview) {
        super();
        filterListView = localfilterlistview;
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
        super.onScrollStateChanged(recyclerview, newState);
        if (filterListView.filterMode == 1) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so only an idle list is marked detached;
            // dragging and settling mark it attached.
            if (newState == 0) {
                filterListView.adapter.setAttached(false);
                return;
            } else {
                filterListView.adapter.setAttached(true);
                return;
            }
        } else {
            return;
        }
    }

    public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        super.onScrolled(recyclerview, dx, dy);
        if (filterListView.filterMode == 1 && filterListView.adapter != null) {
            // When scrolling down, the playing row becoming the first visible slot hides the
            // effect, and becoming the last fully visible slot shows it.
            if (dy > 0) {
                if (filterListView.scrollTracker.findFirstVisibleItemPosition() == filterListView.adapter.getPlayingPosition()) {
                    filterListView.setVisibleEffect(false);
                    return;
                }
                if (filterListView.scrollTracker.findLastCompletelyVisibleItemPosition() == filterListView.adapter.getPlayingPosition()) {
                    filterListView.setVisibleEffect(true);
                    return;
                }
            } else if (filterListView.scrollTracker.findFirstCompletelyVisibleItemPosition() == filterListView.adapter.getPlayingPosition()) {
                filterListView.setVisibleEffect(true);
                return;
            } else if (filterListView.scrollTracker.findLastVisibleItemPosition() == filterListView.adapter.getPlayingPosition()) {
                filterListView.setVisibleEffect(false);
                return;
            }
        }
    }
}
