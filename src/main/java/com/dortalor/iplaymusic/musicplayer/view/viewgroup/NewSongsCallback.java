/*
 * Retrofit callback that fills a MoreItemOnlineView list with new songs. Both outcomes hide the
 * loading wheel first. A usable body is set on songList through a NewSongsAdapter, and a failure
 * is logged. On Android, Retrofit runs these callbacks on the main thread, so the views can be
 * changed directly.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.adapter3.NewSongsAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewSongsCallback implements Callback<ArrayList<NewSongsResponse>> {
    final MoreItemOnlineView view;
    @Override
    public void onResponse(Call<ArrayList<NewSongsResponse>> call, Response<ArrayList<NewSongsResponse>> response) {
        this.view.loadingWheel.setVisibility(View.GONE);
        // Retrofit passes non-2xx HTTP statuses to onResponse with a null body(), so they reach
        // the second return and leave the list unchanged.
        try {
            // The adapter is set only when the response, its body() value and the list are all
            // non-null. Otherwise the list keeps its old content.
            if (response != null && response.body() != null && this.view.songList != null) {
                this.view.songList.setAdapter(new NewSongsAdapter(this.view.context, response.body(), false));
                return;
            }
            return;
        } catch (Exception e) {
            // An exception while building or setting the adapter is printed only; the wheel is
            // already hidden at this point.
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(Call<ArrayList<NewSongsResponse>> call, Throwable t) {
        // Called for network errors or conversion failures. Nothing is retried, and the log text
        // names a different screen than this callback's data.
        this.view.loadingWheel.setVisibility(View.GONE);
        Log.e("MoreItemOnlineView", "More Top Hit onFailure: ");
        t.printStackTrace();
    }

    NewSongsCallback(MoreItemOnlineView view) {
        this.view = view;
    }
}
