/*
 * Shows the search activity's full-screen ad view when the runnable runs.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

class SearchActivityRunnable implements Runnable {
    final SearchActivity activity;

    SearchActivityRunnable(SearchActivity searchActivity2) {
        activity = searchActivity2;
    }

    @Override
    public void run() {
        activity.fullAdsView.show();
    }
}
