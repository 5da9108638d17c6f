/*
 * Stores a loaded AdMob app-install ad in the adapter and rebinds the ad row. onBindViewHolder
 * shows this ad only when no content ad is loaded.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AdLoadedInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AllSongAdapter adapter;

    AdLoadedInstallListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        adapter.installAd = nativeAppInstallAd;
        // With no ad row (adPosition -1), the ad is kept but no row is refreshed.
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
