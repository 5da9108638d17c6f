/*
 * Calls loadOfflineSongs on the given filter list view when run, so that reload can be posted or
 * scheduled as a Runnable.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

class FilterViewRefreshRunnable implements Runnable {

	final SwipeMusicOnlineFilterListView view;

	FilterViewRefreshRunnable(SwipeMusicOnlineFilterListView view) {
		this.view = view;
	}

	@Override public void run() {
		view.loadOfflineSongs();
	}
}
