/*
 * AdMob listener that logs failed native ad loads with their error code under the tag
 * "AdsController"; other callbacks keep the AdListener defaults.
 */
package com.dortalor.iplaymusic.musicplayer.theme;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

    final NativeAdLoadTask parentTask;

    AdLoadListener(NativeAdLoadTask task) {
        super();
        parentTask = task;
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("AdsController", "onAdFailedToLoad: Admob " + errorCode);
    }
}
