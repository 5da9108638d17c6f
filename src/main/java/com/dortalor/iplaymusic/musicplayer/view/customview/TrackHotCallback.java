/*
 * Fills the online filter list view with hot-track results from a Retrofit call. The loading
 * indicator is hidden in every outcome. A non-empty body is bound through a TrackHotAdapter, and
 * an empty body shows the empty-playlist message. A missing body, an exception while binding, or a
 * failed call shows a failure message and the try-again button. On failure the message depends on
 * whether the device currently has a network connection.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.TrackHotAdapter;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TrackHotCallback implements Callback<ArrayList<TrackHotResponse>>{

	final SwipeMusicOnlineFilterListView view;

	TrackHotCallback(SwipeMusicOnlineFilterListView view) {
		this.view = view;
	}

	@Override public void onResponse(Call<ArrayList<TrackHotResponse>> call, Response<ArrayList<TrackHotResponse>> response) {
		view.progressLoading.setVisibility(View.GONE);
		// A null response leaves list and message untouched; a null response.body() offers a retry.
		if (response != null) {
			TrackHotAdapter swipeMusicListAdapter;
			try {
				if (response.body() != null) {

					swipeMusicListAdapter = new TrackHotAdapter(view.context, response.body(), false);

					// The adapter is set before the size check, so an empty result still replaces
					// whatever the list showed.
					view.rcvSwipeMusicList.setAdapter(swipeMusicListAdapter);

					if (response.body().size() > 0) {
						view.rcvSwipeMusicList.setVisibility(View.VISIBLE);
						view.noSongText.setVisibility(View.GONE);
					} else {
						view.rcvSwipeMusicList.setVisibility(View.GONE);
						view.noSongText.setText(view.context.getString(R.string.playlist_empty));
						view.noSongText.setVisibility(View.VISIBLE);
					}
				} else {
					view.noSongText.setText(view.context.getString(R.string.download_failed_please_try_again));
					view.noSongText.setVisibility(View.VISIBLE);
					view.tryAgainButton.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				// Any exception while building or binding the adapter gets the same message and
				// retry button as a missing body.
				ex.printStackTrace();
				view.noSongText.setText(view.context.getString(R.string.download_failed_please_try_again));
				view.noSongText.setVisibility(View.VISIBLE);
				view.tryAgainButton.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override public void onFailure(Call<ArrayList<TrackHotResponse>> call, Throwable t) {
		view.progressLoading.setVisibility(View.GONE);
		view.noSongText.setVisibility(View.VISIBLE);
		view.tryAgainButton.setVisibility(View.VISIBLE);
		// Connected devices get the generic retry message; without a connection the not-connected
		// message is shown instead.
		if(NetworkUtils.isNetworkConnected(view.context))
			view.noSongText.setText(view.context.getString(R.string.download_failed_please_try_again));
		else
			view.noSongText.setText(view.context.getString(R.string.not_connect_internet_please_try_again));
		Log.e("SwipeOnlineFilterList", "Swipe New Song onFailure: ");
		t.printStackTrace();

	}
}
