package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import e.ax;

import java.util.ArrayList;

/**
 * Appends hot playlist categories to the fragment's list; the progress view hides on any response.
 */
class HotPlaylistCategoryCallback implements e.k<ArrayList<PlaylistCategory>> {

    final HomeFragment fragment;

    HotPlaylistCategoryCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e.h<ArrayList<PlaylistCategory>> call, ax<ArrayList<PlaylistCategory>> response) {
        try {
            fragment.hotPlaylistProgress.setVisibility(View.GONE);
            // A null response or list adds nothing; items are appended to what is already there,
            // never replaced.
            if (response != null && response.b() != null) {
                fragment.hotPlaylists.addAll(response.b());
                fragment.hotPlaylistAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure only logs; the list and the progress view are left as they are.
     */
    @Override
    public void a(e.h<ArrayList<PlaylistCategory>> call, Throwable t) {
        Log.e("HomeFragment", "Hot Playlist onFailure: ");
        t.printStackTrace();
    }
}
