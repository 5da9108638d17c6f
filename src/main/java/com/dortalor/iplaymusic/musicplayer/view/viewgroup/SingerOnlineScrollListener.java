/*
 * Scroll listener giving the singer song list endless paging: on a downward scroll near the end of
 * the loaded items it marks the view as loading and calls loadSongs, and SingerOnlineLoadCallback
 * later clears that flag.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SingerOnlineScrollListener extends RecyclerView.OnScrollListener {
    final DetailSingerOnlineView singerView;

    SingerOnlineScrollListener(DetailSingerOnlineView singerView) {
        this.singerView = singerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward or horizontal-only scrolls (dy <= 0) never trigger a load.
        if (dy > 0) {
            singerView.totalItemCount = singerView.layoutManager.getItemCount();
            singerView.lastVisibleItem = singerView.layoutManager.findLastVisibleItemPosition();
            // Load the next page when scrolled near the end, at most once per second
            if (!(singerView.loading
                    || !(singerView.totalItemCount <= singerView.lastVisibleItem + singerView.visibleThreshold)
                    || System.currentTimeMillis() - singerView.lastLoadTime < 1000)) {
                // For example, with visibleThreshold 5 and 20 items, a last visible position of 15
                // gives 20 <= 20, so a load starts if 1000 ms have passed.
                singerView.lastLoadTime = System.currentTimeMillis();
                // This blocks further loads until SingerOnlineLoadCallback resets loading.
                singerView.loading = true;
                // The spinner appears only for an empty list; otherwise the items already on
                // screen show.
                if (singerView.totalItemCount == 0) {
                    singerView.progressWheel.setVisibility(View.VISIBLE);
                }
                singerView.loadSongs();
            }
        }
    }
}
