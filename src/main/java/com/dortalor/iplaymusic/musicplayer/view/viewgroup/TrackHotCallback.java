/*
 * Retrofit callback that fills a MoreItemOnlineView list with hot tracks. It hides the loading
 * wheel before anything else. A usable body is wrapped in a TrackHotAdapter and set on songList. A
 * failure is only logged. Callbacks arrive on Android's main thread, so the views are updated
 * directly.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.adapter3.TrackHotAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TrackHotCallback implements Callback<ArrayList<TrackHotResponse>> {
    final MoreItemOnlineView view;
    @Override
    public void onResponse(Call<ArrayList<TrackHotResponse>> call, Response<ArrayList<TrackHotResponse>> response) {
        this.view.loadingWheel.setVisibility(View.GONE);
        try {
            // A response, its body and the list must all be present. Non-2xx HTTP statuses carry a
            // null body(), so they change nothing.
            if (response != null && response.body() != null && this.view.songList != null) {
                this.view.songList.setAdapter(new TrackHotAdapter(this.view.context, response.body(), false));
            }
        } catch (Exception e) {
            // Exceptions while setting the adapter are printed only, and the list keeps its
            // previous adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<TrackHotResponse>> call, Throwable t) {
        // Called on network or conversion errors; the wheel is hidden and the list keeps its
        // previous content.
        this.view.loadingWheel.setVisibility(View.GONE);
        Log.e("MoreItemOnlineView", "More Track Hot onFailure: ");
        t.printStackTrace();
    }

    TrackHotCallback(MoreItemOnlineView view) {
        this.view = view;
    }
}
