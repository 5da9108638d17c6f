package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;

import e.ax;

import java.util.ArrayList;

/**
 * Appends new songs to the fragment's list; the progress view hides on any response.
 */
class NewSongsCallback implements e.k<ArrayList<NewSongsResponse>> {

    final HomeFragment fragment;

    NewSongsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(e.h<ArrayList<NewSongsResponse>> call, ax<ArrayList<NewSongsResponse>> response) {
        try {
            fragment.newSongsProgress.setVisibility(View.GONE);
            // A null response or list adds nothing; items are appended to what is already there,
            // never replaced.
            if (response != null && response.b() != null) {
                fragment.newSongs.addAll(response.b());
                fragment.newSongsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure only logs; the list and the progress view are left as they are.
     */
    @Override
    public void a(e.h<ArrayList<NewSongsResponse>> call, Throwable t) {
        Log.e("HomeFragment", " New Songs onFailure: ");
        t.printStackTrace();
    }
}
