package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.SingerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the online singers page with the fetched list, or shows the retry text when nothing could
 * be loaded.
 */
class SingerLoadCallback implements Callback<ArrayList<SingerResponse>> {

    final SingerFragment fragment;

    SingerLoadCallback(SingerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<SingerResponse>> call, Response<ArrayList<SingerResponse>> response) {
        fragment.progressWheel.setVisibility(View.GONE);
        try {
            if (response != null && response.body() != null) {
                fragment.singers.clear();
                fragment.singers.addAll(response.body());
                fragment.adapter.notifyDataSetChanged();
            }
            // An empty answer is treated like a failed one, so the user can retry.
            if (fragment.singers.size() == 0) {
                fragment.notConnectText.setVisibility(View.VISIBLE);
                fragment.contentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SingerResponse>> call, Throwable t) {
        fragment.progressWheel.setVisibility(View.GONE);
        // The retry text appears only when nothing is loaded; a list already shown stays visible.
        if (fragment.singers.size() == 0) {
            fragment.notConnectText.setVisibility(View.VISIBLE);
            fragment.contentLayout.setVisibility(View.GONE);
        }
        Log.e("SingerFragment", "Singer onFailure: ");
        t.printStackTrace();
    }
}
