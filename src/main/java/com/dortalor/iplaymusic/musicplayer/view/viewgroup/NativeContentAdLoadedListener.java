/*
 * When a content native ad is loaded, inflates the content-ad layout and has NativeFullAdsView
 * bind the ad into it. It then swaps that view into the ad container as its sole child.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.LayoutInflater;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;

class NativeContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final NativeFullAdsView view;

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // A null parent is given, so the view is detached until addView places it.
        NativeContentAdView contentAdView = (NativeContentAdView) LayoutInflater.from(this.view.context).inflate(R.layout.admob_native_full_ads__content_layout, null);
        this.view.bindContentAd(contentAd, contentAdView);
        // The container is emptied first, so each new ad replaces the previous one.
        this.view.adContainer.removeAllViews();
        this.view.adContainer.addView(contentAdView);
    }

    NativeContentAdLoadedListener(NativeFullAdsView view) {
        this.view = view;
    }
}
