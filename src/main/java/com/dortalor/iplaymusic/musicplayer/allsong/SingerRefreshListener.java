/*
 * Reloads SingerFragment's artists after library events, emptying the shown list at once and
 * filling it when the task finishes.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

class SingerRefreshListener implements SingerLoadCallback {
    final SingerFragment singerFragment;

    SingerRefreshListener(SingerFragment singerFragment) {
        this.singerFragment = singerFragment;
    }

    @Override
    public void onLoadStart() {
        singerFragment.artists.clear();
        singerFragment.adapter.notifyDataSetChanged();
        singerFragment.noSongText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(ArrayList<ArtistEntity> artists) {
        singerFragment.recyclerView.stopScroll();
        // Clearing again makes overlapping reloads end with one copy. If two tasks both start,
        // each finish clears before adding, which leaves only the last result.
        singerFragment.artists.clear();
        singerFragment.artists.addAll(artists);
        singerFragment.adapter.notifyDataSetChanged();
        singerFragment.noSongText.setVisibility(artists.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
