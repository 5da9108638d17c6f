/*
 * Handles SingerFragment's first artist load by writing straight into the fragment's shared list,
 * adapter and views, then announces that the tab has loaded.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SingerLoadListener implements SingerLoadCallback {
    final SingerFragment singerFragment;

    SingerLoadListener(SingerFragment singerFragment) {
        this.singerFragment = singerFragment;
    }

    @Override
    public void onLoadStart() {
        // The list is emptied without notifying the adapter. The notify comes in onLoadFinished.
        singerFragment.artists.clear();
        singerFragment.noSongText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(ArrayList<ArtistEntity> artists) {
        singerFragment.recyclerView.stopScroll();
        singerFragment.artists.addAll(artists);
        singerFragment.adapter.notifyDataSetChanged();
        // The no-song message appears only for an empty result: 0 artists shows it, and 1 or more
        // hides it.
        singerFragment.noSongText.setVisibility(artists.size() > 0 ? View.GONE : View.VISIBLE);
        Log.e(SingerFragment.TAG, "OnArtistListLoaded: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
