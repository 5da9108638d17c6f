/*
 * Fills HomeFragment's new songs section. A response hides its progress view, appends any returned
 * songs to the fragment's list and refreshes the whole adapter; a failure only logs.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewSongsCallback implements Callback<ArrayList<NewSongsResponse>> {

    final HomeFragment fragment;

    NewSongsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<NewSongsResponse>> call, Response<ArrayList<NewSongsResponse>> response) {
        try {
            fragment.newSongsProgress.setVisibility(View.GONE);
            // A null body leaves the list unchanged, but the progress view is still hidden.
            if (response != null && response.body() != null) {
                fragment.newSongs.addAll(response.body());
                fragment.newSongsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<NewSongsResponse>> call, Throwable t) {
        // The progress view is left as it is on failure.
        Log.e("HomeFragment", " New Songs onFailure: ");
        t.printStackTrace();
    }
}
