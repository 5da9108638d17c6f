package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Listener for the ad made by createNativeAd. a(Ad) relies on adapter.fbAd already being assigned
 * when it runs. The other callbacks only log.
 */
class FbAdListener implements AdListener{
    final TrackHotAdapter adapter;
    FbAdListener(TrackHotAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void a(Ad ad) {
        adapter.fbAd.v();
    }

    @Override
    public void a(Ad ad, AdError adError) {
        Log.e("TracksHotAdapter", "onError: " + adError.b());

    }

    @Override
    public void b(Ad ad) {
        Log.e("TracksHotAdapter", "onAdClicked: fb ad " + ad);
    }

    @Override
    public void c(Ad ad) {
        Log.e("TracksHotAdapter", "onLoggingImpression: " + ad);

    }
}
