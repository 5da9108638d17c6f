package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Listener for the ad made by createNativeAd. onAdLoaded(Ad) relies on adapter.fbAd already being assigned
 * when it runs. The other callbacks only log.
 */
class FbAdListener implements AdListener{
    final TrackHotAdapter adapter;
    FbAdListener(TrackHotAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.fbAd.unregisterView();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TracksHotAdapter", "onError: " + adError.getErrorMessage());

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("TracksHotAdapter", "onAdClicked: fb ad " + ad);
    }

    public void onLoggingImpression(Ad ad) {
        Log.e("TracksHotAdapter", "onLoggingImpression: " + ad);

    }
}
