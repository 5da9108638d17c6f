package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.util.Log;

/**
 * Listener for the adapter's Facebook native ad. Apart from a(Ad), each callback only writes a log
 * line tagged SwipeNewSongsAdapter.
 */
class FacebookAdListener implements com.facebook.ads.AdListener {

    final SwipeNewSongsAdapter adapter;

    FacebookAdListener(SwipeNewSongsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(com.facebook.ads.Ad ad) {
        adapter.facebookAd.v();

    }

    @Override
    public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e("SwipeNewSongsAdapter","onError: "+error.b());
    }

    @Override
    public void b(com.facebook.ads.Ad ad) {
        Log.e("SwipeNewSongsAdapter","onAdClicked: fb ad "+ad);

    }

    @Override
    public void c(com.facebook.ads.Ad ad) {
        Log.e("SwipeNewSongsAdapter","onLoggingImpression: "+ad);

    }
}
