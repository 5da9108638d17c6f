/*
 * Ad listener for NativeFullAdsView that only logs the error code when an ad fails to load. The ad
 * container is left untouched, so it keeps whatever it already holds.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class NativeFullAdListener extends AdListener {
    final NativeFullAdsView view;

    NativeFullAdListener(NativeFullAdsView view) {
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("NativeFullAdsView", "onAdFailedToLoad: Admob " + errorCode);
    }
}
