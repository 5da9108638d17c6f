/*
 * Logs native ad load failures with the error code under NativeAdSlideItem's tag, and changes no
 * view or state.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {

	final NativeAdSlideItem adsController;

	AdFailureListener(NativeAdSlideItem adsController) {
		this.adsController = adsController;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e(NativeAdSlideItem.TAG, "onAdFailedToLoad: Admob " + errorCode);
	}
}
