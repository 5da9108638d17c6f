/*
 * A ConnectivityReceiver creates this callback, and the callback writes the trending keyword reply
 * into the receiver's SingerDetailFragment. Each step reads and changes that fragment through the
 * receiver: the keyword list, its adapter, the message view, the loading wheel and both layouts. A
 * failure hides the wheel and only adjusts the message, leaving the keywords and layouts as they
 * were.
 */
package com.dortalor.iplaymusic.musicplayer.singer.search;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.TrendingKeyWordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Fills the fragment's trending keyword list, then shows the result layout if results are held or
 * a search is on its way, otherwise the trending layout.
 */
class TrendingKeywordCallback implements Callback<ArrayList<TrendingKeyWordResponse>> {

    /**
     * Used only to reach its fragment; none of the receiver's own state is read.
     */
    final ConnectivityReceiver receiver;

    TrendingKeywordCallback(ConnectivityReceiver connectivityReceiver) {
        receiver = connectivityReceiver;
    }

    @Override
    public void onResponse(Call<ArrayList<TrendingKeyWordResponse>> call, Response<ArrayList<TrendingKeyWordResponse>> response) {
        // The list is cleared before the null check, so an empty or missing body leaves it empty
        // and the unable-to-load message appears below.
        receiver.mSingerDetailFragment.trendingKeywords.clear();
        receiver.mSingerDetailFragment.loadingWheel.setVisibility(View.GONE);
        try {
            if (response != null && response.body() != null) {
                // Only each item's keyword string is kept.
                for (TrendingKeyWordResponse obj : (response.body())) {
                    receiver.mSingerDetailFragment.trendingKeywords.add(obj.getKeyword());
                }
            }
            receiver.mSingerDetailFragment.keywordAdapter.notifyDataSetChanged();
            if (receiver.mSingerDetailFragment.trendingKeywords.size() == 0) {
                receiver.mSingerDetailFragment.messageView.setText(R.string.unable_to_load_keyword_please_try_again_later);
                receiver.mSingerDetailFragment.messageView.setVisibility(View.VISIBLE);
            } else {
                receiver.mSingerDetailFragment.messageView.setVisibility(View.GONE);
            }
            // Held results, or a search on its way, take priority over keywords, so a keyword
            // answer after a search keeps the result layout visible.
            if (receiver.mSingerDetailFragment.resultItems.size() > 0 || receiver.mSingerDetailFragment.isLoading) {
                receiver.mSingerDetailFragment.trendingLayout.setVisibility(View.GONE);
                receiver.mSingerDetailFragment.resultLayout.setVisibility(View.VISIBLE);
            } else {
                receiver.mSingerDetailFragment.trendingLayout.setVisibility(View.VISIBLE);
                receiver.mSingerDetailFragment.resultLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keywords from an earlier answer are kept, since the list is not cleared on this path.
     */
    @Override
    public void onFailure(Call<ArrayList<TrendingKeyWordResponse>> call, Throwable t) {
        // log error
        t.printStackTrace();

        receiver.mSingerDetailFragment.loadingWheel.setVisibility(View.GONE);
        // The keyword error is shown only when no search results are held, so it never covers a
        // result list.
        if (receiver.mSingerDetailFragment.resultItems.size() == 0) {
            receiver.mSingerDetailFragment.messageView.setText(R.string.unable_to_load_keyword_please_try_again_later);
            receiver.mSingerDetailFragment.messageView.setVisibility(View.VISIBLE);
        } else {
            receiver.mSingerDetailFragment.messageView.setVisibility(View.GONE);
        }
    }
}
