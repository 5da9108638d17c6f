/*
 * Fills HomeFragment's top singer section. A response hides its progress view, appends any
 * returned singers and refreshes the whole adapter; a failure only logs.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopSingerCallback implements Callback<ArrayList<HomeTopSingerResponse>> {

    final HomeFragment fragment;

    TopSingerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<HomeTopSingerResponse>> call, Response<ArrayList<HomeTopSingerResponse>> response) {
        try {
            fragment.topSingerProgress.setVisibility(View.GONE);
            // Items are appended, so a second response adds to the existing singers rather than
            // replacing them.
            if (response != null && response.body() != null) {
                fragment.topSingers.addAll(response.body());
                fragment.topSingerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<HomeTopSingerResponse>> call, Throwable t) {
        // The progress view is left visible on failure.
        Log.e("HomeFragment", "Top Singer onFailure: ");
        t.printStackTrace();
    }
}
