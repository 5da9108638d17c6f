/*
 * Requests the next hot playlist page when the user scrolls down near the end of the list, using
 * state it shares with HotPlaylistFragment.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.support.v7.widget.RecyclerView;

class HotPlaylistScrollListener extends RecyclerView.OnScrollListener {

    final HotPlaylistFragment fragment;

    HotPlaylistScrollListener(HotPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            // No load happens before the first page sets totalCount, and none once every playlist
            // is held.
            if (fragment.playlists.size() < fragment.totalCount) {
                fragment.totalItemCount = fragment.layoutManager.getItemCount();
                fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();

                // With a threshold of 1, 6 items and the last visible row at position 5, 6 <= 6,
                // so a load starts; loading then blocks a second request until the callback clears
                // it.
                if (!fragment.loading && fragment.totalItemCount <= (fragment.lastVisiblePosition + fragment.visibleThreshold)) {
                    // A trigger within one second of the last is ignored without touching loading
                    // or lastLoadTime.
                    if (System.currentTimeMillis() - fragment.lastLoadTime < 1000) {
                        return;
                    }
                    fragment.lastLoadTime = System.currentTimeMillis();
                    // End has been reached
                    fragment.loading = true;

                    // Load more playlists
                    fragment.loadPlaylists();
                }
            }
        }
    }
}
