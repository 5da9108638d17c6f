package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.util.Log;

/**
 * Listener for the adapter's Facebook native ad. Apart from onAdLoaded(Ad), each callback only writes a log
 * line tagged SwipeNewSongsAdapter.
 */
class FacebookAdListener implements com.facebook.ads.AdListener {

    final SwipeNewSongsAdapter adapter;

    FacebookAdListener(SwipeNewSongsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        adapter.facebookAd.unregisterView();

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e("SwipeNewSongsAdapter","onError: "+error.getErrorMessage());
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        Log.e("SwipeNewSongsAdapter","onAdClicked: fb ad "+ad);

    }

    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Log.e("SwipeNewSongsAdapter","onLoggingImpression: "+ad);

    }
}
