/*
 * Runnable that marks the owning list view's adapter as playing when run; the adapter must be
 * non-null by then.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

class DelayedShowRunnable implements Runnable {

    final SwipeMusicLocalFilterListView filterListView;

    DelayedShowRunnable(SwipeMusicLocalFilterListView swipemusiclocalfilterlistview) {
        filterListView = swipemusiclocalfilterlistview;
    }

    public void run() {
        filterListView.adapter.setPlaying(true);
    }
}
