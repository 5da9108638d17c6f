/*
 * When a broadcast with an action arrives while the network is up and the fragment still holds no
 * trending keywords, this requests them from the fragment's API service. TrendingKeywordCallback
 * then writes the reply back into that same fragment.
 */
package com.dortalor.iplaymusic.musicplayer.singer.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;

public class ConnectivityReceiver extends BroadcastReceiver {
    final SingerDetailFragment mSingerDetailFragment;

    public ConnectivityReceiver(SingerDetailFragment fragment) {
        super();
        mSingerDetailFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null
                && NetworkUtils.isNetworkAvailable(mSingerDetailFragment.context)) {
            // Only an empty keyword list triggers a fetch, so keywords already loaded are not
            // requested again on later broadcasts.
            if (mSingerDetailFragment.trendingKeywords.size() == 0) {
                mSingerDetailFragment.apiService.fetchTrendingKeywords("music", "searchtrending").enqueue(new TrendingKeywordCallback(this));
            }
        }
    }
}
