/*
 * Scroll listener that toggles the adapter's effect flag by scroll state. On each scroll step it
 * refreshes the fragment's shared visible-range fields and calls updatePlayingIndicator when the
 * playing row reaches a list edge. It writes the fragment's package-private position fields
 * directly, and updatePlayingIndicator then overwrites some of them with its own reads.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.support.v7.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    private final AllSongFragment fragment;

    ListScrollListener(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The effect flag is off only while idle; dragging and settling both turn it on.
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.songAdapter.setEffectEnabled(false);
        } else {
            fragment.songAdapter.setEffectEnabled(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.songAdapter != null) {
            // Positions are read again on every callback so the edge checks below compare fresh
            // values.
            fragment.currentPosition = fragment.songAdapter.getCurrentHolderPosition();
            fragment.firstVisible = fragment.positionTracker.findFirstVisibleItemPosition();
            fragment.firstVisibleComplete = fragment.positionTracker.findFirstCompletelyVisibleItemPosition();
            fragment.lastVisible = fragment.positionTracker.findLastVisibleItemPosition();
            fragment.lastVisibleComplete = fragment.positionTracker.findLastCompletelyVisibleItemPosition();
            // Scrolling down: when the playing row is the first visible item, it shows only if it
            // is also fully visible (first 4, first fully visible 5, playing 4 gives off). When it
            // is the last fully visible item, it shows.
            if (dy > 0) {// scrolling down
                if (fragment.firstVisible == fragment.currentPosition) {
                    if (fragment.firstVisible == fragment.firstVisibleComplete) {
                        fragment.updatePlayingIndicator(true);
                    } else {
                        fragment.updatePlayingIndicator(false);
                    }
                } else if (fragment.lastVisibleComplete == fragment.currentPosition) {
                    fragment.updatePlayingIndicator(true);
                }
            } else {// scrolling up
                if (fragment.firstVisibleComplete == fragment.currentPosition) {
                    fragment.updatePlayingIndicator(true);
                } else if (fragment.lastVisible == fragment.currentPosition) {
                    if (fragment.lastVisible == fragment.lastVisibleComplete) {
                        fragment.updatePlayingIndicator(true);
                    } else {
                        fragment.updatePlayingIndicator(false);
                    }
                }
            }
        }
    }
}
