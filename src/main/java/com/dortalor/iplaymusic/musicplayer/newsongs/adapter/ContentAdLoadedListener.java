package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stores a loaded AdMob content ad on the adapter; it shows the next time the ad row is bound.
 */
class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

    final SwipeNewSongsAdapter adapter;

    ContentAdLoadedListener(SwipeNewSongsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called when a {@link NativeContentAd} is loaded.
     * @param nativeContentAd the loaded {@link NativeContentAd}
     */
    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        adapter.contentAd = nativeContentAd;
    }
}
