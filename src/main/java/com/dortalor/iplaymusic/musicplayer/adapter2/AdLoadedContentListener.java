/*
 * Stores a loaded AdMob content ad in the adapter and, when the list has an ad row, rebinds that
 * row so onBindViewHolder can show the ad.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import com.google.android.gms.ads.formats.NativeContentAd;

class AdLoadedContentListener implements NativeContentAd.OnContentAdLoadedListener {
    final AllSongAdapter adapter;

    AdLoadedContentListener(AllSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // Show the content ad.
        adapter.contentAd = nativeContentAd;
        // A negative adPosition means the list has no ad row, so there is nothing to redraw.
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
