/*
 * Listens for the Facebook native ad created by AllSongAdapter. On load it calls unregisterView on
 * the adapter's ad, clearing any earlier view registration; errors, clicks and impressions are
 * only logged.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener {
    final AllSongAdapter adapter;

    FacebookAdListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This reads the adapter's field rather than the callback argument, so the field must
        // already hold the ad that is loading.
        adapter.facebookAd.unregisterView();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("AllSongAdapter", "onError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.e("AllSongAdapter", "onAdClicked: fb ad " + ad);
    }

    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.e("AllSongAdapter", "onLoggingImpression: " + ad);
    }
}
