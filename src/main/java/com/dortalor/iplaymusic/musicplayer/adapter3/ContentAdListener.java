/*
 * Stores a loaded Google content ad on TrackHotAdapter; binding prefers it over an app install ad
 * and shows it on the next bind.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener{
    final TrackHotAdapter adapter;
    ContentAdListener(TrackHotAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        adapter.contentAd = nativeContentAd;
    }
}
