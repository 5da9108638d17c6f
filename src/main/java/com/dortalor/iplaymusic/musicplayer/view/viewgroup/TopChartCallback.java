/*
 * Retrofit callback that fills a MoreItemOnlineView list with top-chart entries. The loading wheel
 * is hidden first on both paths. A usable body goes into a TopChartAdapter on songList, and a
 * failure is logged. On Android, Retrofit runs the callbacks on the main thread, so views are
 * changed directly.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.adapter3.TopChartAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TopChartResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TopChartCallback implements Callback<ArrayList<TopChartResponse>> {
    final MoreItemOnlineView view;

    @Override
    public void onResponse(Call<ArrayList<TopChartResponse>> call, Response<ArrayList<TopChartResponse>> response) {
        this.view.loadingWheel.setVisibility(View.GONE);
        try {
            // Needs a response, a body and a list. A non-2xx HTTP status comes with a null body(),
            // so it leaves the list unchanged.
            if (response != null && response.body() != null && this.view.songList != null) {
                this.view.songList.setAdapter(new TopChartAdapter(this.view.context, response.body(), false));
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed; the list keeps its earlier adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<TopChartResponse>> call, Throwable t) {
        // Network or conversion failures land here; the wheel is hidden and nothing is retried.
        this.view.loadingWheel.setVisibility(View.GONE);
        Log.e("MoreItemOnlineView", "More Top Chart onFailure: ");
        t.printStackTrace();
    }

    TopChartCallback(MoreItemOnlineView view) {
        this.view = view;
    }
}
