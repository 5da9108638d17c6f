/*
 * Stores a loaded Google app install ad on TrackHotAdapter; the ad row shows it on its next bind,
 * but only if no content ad is set.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final TrackHotAdapter adapter;
    AppInstallAdListener(TrackHotAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        adapter.appInstallAd = nativeAppInstallAd;
    }
}
