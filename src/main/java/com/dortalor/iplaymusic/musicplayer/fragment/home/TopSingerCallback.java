package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;

import e.ax;

import java.util.ArrayList;

/**
 * Appends top singers to the fragment's list; the progress view hides on any response.
 */
class TopSingerCallback implements e.k<ArrayList<HomeTopSingerResponse>> {

    final HomeFragment fragment;

    TopSingerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e.h<ArrayList<HomeTopSingerResponse>> call, ax<ArrayList<HomeTopSingerResponse>> response) {
        try {
            fragment.topSingerProgress.setVisibility(View.GONE);
            // A null response or list adds nothing; items are appended to what is already there,
            // never replaced.
            if (response != null && response.b() != null) {
                fragment.topSingers.addAll(response.b());
                fragment.topSingerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure only logs; the list and the progress view are left as they are.
     */
    @Override
    public void a(e.h<ArrayList<HomeTopSingerResponse>> call, Throwable t) {
        Log.e("HomeFragment", "Top Singer onFailure: ");
        t.printStackTrace();
    }
}
