/*
 * Retrofit callback for one page of a singer's songs, paired with SingerOnlineScrollListener,
 * which sets loading before calling loadSongs. A successful response appends the page's items to
 * songs, saves the next-page token in keyword and switches between list and empty message; either
 * outcome hides the progress wheel and clears loading so the next page can be requested.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SingerOnlineLoadCallback implements Callback<DetailSingerResponse> {
    final DetailSingerOnlineView singerView;

    SingerOnlineLoadCallback(DetailSingerOnlineView singerView) {
        this.singerView = singerView;
    }

    @Override
    public void onResponse(Call<DetailSingerResponse> call, Response<DetailSingerResponse> response) {
        this.singerView.progressWheel.setVisibility(View.GONE);
        try {
            // Cleared before the checks, so a rejected or throwing response still unblocks further
            // loads.
            singerView.loading = false;
            if (response != null && response.isSuccessful() && response.body() != null && singerView.songList != null) {
                // The token is stored even when null, replacing any earlier one.
                singerView.keyword = response.body().getNextPageToken();
                singerView.songs.addAll(response.body().getItems());
                singerView.songAdapter.notifyDataSetChanged();
                if (singerView.songs.size() > 0) {
                    singerView.noSongText.setVisibility(View.GONE);
                    singerView.songList.setVisibility(View.VISIBLE);
                } else {
                    singerView.noSongText.setVisibility(View.VISIBLE);
                    singerView.songList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DetailSingerResponse> call, Throwable t) {
        // On failure it hides the spinner, resets the flag and logs; the list and empty message
        // stay as they were.
        singerView.progressWheel.setVisibility(View.GONE);
        singerView.loading = false;
        Log.e("DetailSingerOnlineView", "Detail Singer Online onFailure: ");
        t.printStackTrace();
    }

}
