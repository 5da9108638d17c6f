package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stores a loaded AdMob app install ad on the adapter; binding shows it only when no content ad is
 * set.
 */
class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final SwipeNewSongsAdapter adapter;

    AppInstallAdLoadedListener(SwipeNewSongsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called when a {@link NativeAppInstallAd} is loaded.
     * @param nativeAppInstallAd the loaded {@link NativeAppInstallAd}
     */
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        adapter.installAd = nativeAppInstallAd;

    }
}
