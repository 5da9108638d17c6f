package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.allsong.AllSongFragment;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.ActionCallback;

/**
 * Callback given to the full-screen native ad view. When executed, it turns the All Songs
 * fragment's playing indicator back on, undoing what NativeAdsRunnable hid before showing the ad.
 */
class NativeAdsListener implements ActionCallback {
    private final NativeAdsRunnable runnable;

    NativeAdsListener(NativeAdsRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        ((AllSongFragment) runnable.activity.mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(true);

    }
}
