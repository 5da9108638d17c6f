/*
 * Handles a loaded native content ad. It inflates the content-ad layout using the owning
 * NativeAdSlideItem's context, lets that item fill the view through bindContentAd, and then puts
 * the filled view into the container.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;

class AdContentLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

	final NativeAdSlideItem adsController;
	final ViewGroup adContainer;

	AdContentLoadedListener(NativeAdSlideItem adsController, ViewGroup adContainer) {
		this.adsController = adsController;
		this.adContainer = adContainer;
	}

	@Override public void onContentAdLoaded(NativeContentAd NativeContentAd) {
		// Show the content ad.
		NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(
				adsController.context).inflate(R.layout.admob_native_full_ads__content_layout, null);
		adsController.bindContentAd(NativeContentAd, adView);
		// Clearing first leaves only one ad view in the container when a new ad replaces an
		// earlier one.
		adContainer.removeAllViews();
		adContainer.addView(adView);
	}
}
