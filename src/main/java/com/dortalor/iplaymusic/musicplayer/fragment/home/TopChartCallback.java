/*
 * Fills HomeFragment's top chart section from a successful response and refreshes its adapter; a
 * failure only logs.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TopChartResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopChartCallback implements Callback<ArrayList<TopChartResponse>> {

    final HomeFragment fragment;

    TopChartCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<TopChartResponse>> call, Response<ArrayList<TopChartResponse>> response) {

        try {
            // This is hidden before the checks, so the progress view also disappears for an
            // unsuccessful response that adds nothing.
            fragment.topChartProgress.setVisibility(View.GONE);
            // Unlike the other home callbacks, this one also requires response.isSuccessful() to be true
            // before adding.
            if (response != null && response.body() != null && response.isSuccessful()) {
                fragment.topCharts.addAll(response.body());
                fragment.topChartAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the callback does not throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<TopChartResponse>> call, Throwable t) {
        // The progress view keeps showing after a failed request, since nothing here hides it.
        Log.e("HomeFragment", "Top Chart onFailure: ");
        t.printStackTrace();
    }
}
