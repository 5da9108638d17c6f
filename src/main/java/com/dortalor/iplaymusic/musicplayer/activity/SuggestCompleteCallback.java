/*
 * Retrofit callback that fills SearchActivity's suggestion list from an autocomplete response. It
 * shows the list when there is at least one entry and hides it when the response is empty, cannot
 * be read, or the request fails.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.CompleteSuggestionDetail;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.SuggestCompleteSearch;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SuggestCompleteCallback implements Callback<SuggestCompleteSearch> {
    final SearchActivity activity;

    SuggestCompleteCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SuggestCompleteSearch> call, Response<SuggestCompleteSearch> response) {
        // A null response or body changes nothing, so the list keeps whatever it was already
        // showing.
        if (response != null && response.body() != null) {
            try {
                // Clearing first means the list holds only this response's entries and never mixes
                // in earlier ones.
                this.activity.suggestions.clear();
                Iterator iterator = (response.body()).getSuggestionList().iterator();

                while (iterator.hasNext()) {
                    CompleteSuggestionDetail detail = (CompleteSuggestionDetail) iterator.next();
                    this.activity.suggestions.add(detail.getData());
                }

                // The adapter is notified before visibility changes, so the list becomes visible
                // with current data.
                this.activity.suggestAdapter.notifyDataSetChanged();
                if (this.activity.suggestions.size() > 0) {
                    this.activity.suggestList.setVisibility(View.VISIBLE);
                } else {
                    this.activity.suggestList.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                this.activity.suggestList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure(Call<SuggestCompleteSearch> call, Throwable error) {
        this.activity.suggestList.setVisibility(View.GONE);
        error.printStackTrace();
    }
}
