/*
 * Callback that applies SongListLoadTask results to AllSongFragment. It shows the loading wheel at
 * the start, then swaps in the new songs, clears the playing row's effect, refreshes the list and
 * announces the change on EventBus.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SongListUiUpdater implements SongListCallback {
    final AllSongFragment fragment;

    SongListUiUpdater(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        fragment.loadingWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSongsLoaded(ArrayList<SongEntity> songs) {
        // Refilled in place so the fragment's songs object stays the one given to AllSongAdapter
        // and read by shuffle.
        fragment.songs.clear();
        fragment.songs.addAll(songs);

        fragment.songAdapter.getVisualizer().stopVisualizer();

        // Same cleanup as the state-update event: the third child of the current row's effect
        // layout is removed before the redraw.
        if(fragment.songAdapter.getCurrentHolder() != null && fragment.songAdapter.getCurrentHolder().getEffectLayout().getChildAt(2)!= null) {
            fragment.songAdapter.getCurrentHolder().getEffectLayout().removeViewAt(2);
        }
        fragment.songAdapter.notifyDataSetChanged();
        fragment.loadingWheel.setVisibility(View.GONE);
        Log.e("AllSongFragment", "onPostExecute: song list changed");
        //update list UI
        fragment.noSongText.setVisibility(fragment.songs.size() != 0 ? View.GONE : View.VISIBLE);
        // Both events are posted only after the list and the views are updated.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_filter_allsong_swipe"));
        Log.e("AllSongFragment", "OnSongSorted: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
