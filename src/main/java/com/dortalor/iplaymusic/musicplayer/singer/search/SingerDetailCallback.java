/*
 * Handles the reply to a singer detail request for SingerDetailFragment. On success it stores the
 * next page token and appends the returned items to the fragment's result list, clearing the list
 * first when asked, then refreshes the adapter and the empty-result message. On failure it shows a
 * message that depends on connectivity. Both paths hide the loading wheel and clear the fragment's
 * loading flag.
 */
package com.dortalor.iplaymusic.musicplayer.singer.search;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SingerDetailCallback implements Callback<DetailSingerResponse> {

    final SingerDetailFragment mSingerDetailFragment;
    /**
     * When true, the held results are dropped before the new items are added, so the reply
     * replaces the list rather than extending it.
     */
    final boolean mClearAdapter;


    SingerDetailCallback(SingerDetailFragment fragment, boolean clearAdapter) {
        mSingerDetailFragment = fragment;
        mClearAdapter = clearAdapter;
    }

    @Override
    public void onResponse(Call<DetailSingerResponse> call, Response<DetailSingerResponse> response) {
        mSingerDetailFragment.loadingWheel.setVisibility(View.GONE);
        try {
            mSingerDetailFragment.isLoading = false;
            if (response != null && response.body() != null) {
                // A cancelled request leaves the results and the page token untouched, though the
                // loading flag and the wheel have already been reset.
                if (mSingerDetailFragment.isCancelled == false) {
                    mSingerDetailFragment.nextPageToken = response.body().getNextPageToken();
                    if (mClearAdapter) {
                        mSingerDetailFragment.resultItems.clear();
                    }
                    mSingerDetailFragment.resultItems.addAll(response.body().getItems());
                    mSingerDetailFragment.resultAdapter.notifyDataSetChanged();
                    if (mSingerDetailFragment.resultItems.size() > 0) {
                        mSingerDetailFragment.messageView.setVisibility(View.GONE);
                    } else {
                        mSingerDetailFragment.messageView.setVisibility(View.VISIBLE);
                        mSingerDetailFragment.messageView.setText(mSingerDetailFragment.getString(R.string.no_results));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DetailSingerResponse> call, Throwable t) {
        // log error
        t.printStackTrace();
        mSingerDetailFragment.isLoading = false;
        mSingerDetailFragment.messageView.setVisibility(View.VISIBLE);
        mSingerDetailFragment.loadingWheel.setVisibility(View.GONE);
        // With the network up, the failure is shown as no results; without it, as a connection
        // error.
        if (NetworkUtils.isNetworkAvailable(mSingerDetailFragment.context))
            mSingerDetailFragment.messageView.setText(mSingerDetailFragment.getString(R.string.no_results));
        else mSingerDetailFragment.messageView.setText(mSingerDetailFragment.getString(R.string.error_not_connect_internet));
    }
}
