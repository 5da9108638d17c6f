/*
 * Fills HomeFragment's hot tracks section. A response hides its progress view, appends any
 * returned tracks to the fragment's list and refreshes the whole adapter; a failure only logs.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TrackHotCallback implements Callback<ArrayList<TrackHotResponse>> {

    final HomeFragment fragment;

    TrackHotCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<TrackHotResponse>> call, Response<ArrayList<TrackHotResponse>> response) {
        try {
            fragment.trackHotProgress.setVisibility(View.GONE);
            // When the body is null, the list is untouched even though the progress view is gone.
            if (response != null && response.body() != null) {
                fragment.trackHots.addAll(response.body());
                fragment.trackHotAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<TrackHotResponse>> call, Throwable t) {
        // Nothing here hides the progress view, so it stays up after a failure.
        Log.e("HomeFragment", "Track Hot onFailure: ");
        t.printStackTrace();
    }
}
