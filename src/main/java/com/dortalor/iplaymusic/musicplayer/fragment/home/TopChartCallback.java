package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TopChartResponse;

import e.ax;

import java.util.ArrayList;

/**
 * Appends top chart entries to the fragment's list; the progress view hides on any response.
 */
class TopChartCallback implements e.k<ArrayList<TopChartResponse>> {

    final HomeFragment fragment;

    TopChartCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e.h<ArrayList<TopChartResponse>> call, ax<ArrayList<TopChartResponse>> response) {

        try {
            fragment.topChartProgress.setVisibility(View.GONE);
            // Unlike the other home callbacks, this one also requires response.a() to be true
            // before adding.
            if (response != null && response.b() != null && response.a()) {
                fragment.topCharts.addAll(response.b());
                fragment.topChartAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure only logs; the list and the progress view are left as they are.
     */
    @Override
    public void a(e.h<ArrayList<TopChartResponse>> call, Throwable t) {
        Log.e("HomeFragment", "Top Chart onFailure: ");
        t.printStackTrace();
    }
}
