/*
 * Shows the full-screen native ad. It first hides the playing indicator of the local pager's first
 * fragment, then shows the ad view and registers a NativeAdsListener that turns the indicator back
 * on.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.allsong.AllSongFragment;

class NativeAdsRunnable implements Runnable {
    /**
     * Package-visible so that NativeAdsListener can reach the activity.
     */
    final MainActivity activity;

    NativeAdsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((AllSongFragment) activity.mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);

        activity.nativeFullAdsView.show();
        activity.nativeFullAdsView.setNativeFullAdsViewListener(new NativeAdsListener(this));
    }
}
