/*
 * Retrofit callback that copies the server's count of today's searches into the SearchActivity's
 * searchCount field.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.CountSearchToDayResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountSearchCallback implements Callback<CountSearchToDayResponse> {
    final SearchActivity activity;

    CountSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CountSearchToDayResponse> call, Response<CountSearchToDayResponse> response) {
        try {
            if (response != null && response.body() != null) {
                // Only a non-null body updates the count. A null response, a null body or a
                // failure leaves the previous value in place.
                this.activity.searchCount = response.body().getNumSearch();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<CountSearchToDayResponse> call, Throwable error) {
        // A network failure is only printed, and searchCount is left unchanged.
        error.printStackTrace();
    }
}
