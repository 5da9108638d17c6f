/*
 * When an app-install native ad is loaded, inflates its layout and lets NativeFullAdsView bind the
 * ad into it. It then puts that view in the ad container as its only child.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.LayoutInflater;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.dortalor.iplaymusic.musicplayer.R;

class NativeAppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NativeFullAdsView view;


    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // Inflating with a null parent means the layout root's params apply only once addView
        // attaches it.
        NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) LayoutInflater.from(this.view.context).inflate(R.layout.admob_native_full_ads__appinstall_layout, null);
        this.view.bindAppInstallAd(appInstallAd, appInstallAdView);
        // Clearing first means a later ad replaces the shown one instead of stacking under it.
        this.view.adContainer.removeAllViews();
        this.view.adContainer.addView(appInstallAdView);
    }

    NativeAppInstallAdLoadedListener(NativeFullAdsView view) {
        this.view = view;
    }
}
