/*
 * Receives the hot playlist categories for HomeFragment. A response hides the category progress
 * view, appends any returned categories to the fragment's list and refreshes the whole adapter; a
 * failure only logs.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotPlaylistCategoryCallback implements Callback<ArrayList<PlaylistCategory>> {

    final HomeFragment fragment;

    HotPlaylistCategoryCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<PlaylistCategory>> call, Response<ArrayList<PlaylistCategory>> response) {
        try {
            fragment.hotPlaylistProgress.setVisibility(View.GONE);
            // A null body leaves the list untouched, but the progress view has already been hidden
            // above.
            if (response != null && response.body() != null) {
                fragment.hotPlaylists.addAll(response.body());
                fragment.hotPlaylistAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<PlaylistCategory>> call, Throwable t) {
        // Nothing here hides the progress view, so it stays visible after a failed request.
        Log.e("HomeFragment", "Hot Playlist onFailure: ");
        t.printStackTrace();
    }
}
