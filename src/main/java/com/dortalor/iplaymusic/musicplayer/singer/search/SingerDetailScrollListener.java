package com.dortalor.iplaymusic.musicplayer.singer.search;

import android.support.v7.widget.RecyclerView;

/**
 * Requests the next page of results as the list nears its end.
 */
class SingerDetailScrollListener extends RecyclerView.OnScrollListener {
    /**
     * More is loaded once the last visible row is within this many rows of the end.
     */
    private static final int VISIBLE_THRESHOLD = 2;

    final SingerDetailFragment fragment;

    SingerDetailScrollListener(SingerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls count, and only when the last answer named a next page.
        if (dy > 0 && !fragment.isLoading
                && fragment.nextPageToken != null && fragment.nextPageToken.length() > 0) {
            int totalItemCount = fragment.resultLayoutManager.getItemCount();
            int lastVisibleItem = fragment.resultLayoutManager.findLastVisibleItemPosition();
            if (totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                fragment.search(fragment.query, false);
            }
        }
    }
}
