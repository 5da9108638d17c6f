/*
 * Retrofit callback that shows top singers in a MoreItemOnlineView. Both outcomes hide the loading
 * wheel before anything else, so the wheel never stays visible. On a usable response the body is
 * wrapped in a TopSingerAdapter and set on songList. On failure the throwable is only logged.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.adapter3.TopSingerAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeTopSingerCallback implements Callback<ArrayList<HomeTopSingerResponse>> {
    final MoreItemOnlineView view;

    @Override
    public void onResponse(Call<ArrayList<HomeTopSingerResponse>> call, Response<ArrayList<HomeTopSingerResponse>> response) {
        // The wheel is hidden before the checks, so an error status or exception still stops the
        // spinner.
        this.view.loadingWheel.setVisibility(View.GONE);
        try {
            // The adapter is set only when the response, its body() value and the list are all
            // non-null. Any exception while building it is only printed.
            if (response != null && response.body() != null && this.view.songList != null) {
                this.view.songList.setAdapter(new TopSingerAdapter(this.view.context, response.body(), false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<HomeTopSingerResponse>> call, Throwable t) {
        // Network or conversion failures end here, and the list is left as it was.
        this.view.loadingWheel.setVisibility(View.GONE);
        Log.e("MoreItemOnlineView", "More Home Top Singer onFailure: ");
        t.printStackTrace();
    }

    HomeTopSingerCallback(MoreItemOnlineView view) {
        this.view = view;
    }
}
