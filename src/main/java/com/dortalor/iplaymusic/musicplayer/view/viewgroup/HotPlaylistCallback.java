/*
 * Retrofit callback that fills a swipe filter item's list with the hot video playlist. A non-null
 * response body replaces the item view's adapter with a new HotVideoAdapter and shows or hides the
 * no-song text depending on whether the list is empty. Failures and exceptions are only logged,
 * and the list stays as it was.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.newsongs.adapter.HotVideoAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotPlaylistCallback implements Callback<ArrayList<VideoResponse>> {
    final SwipeMusicFilterItemView swipeMusicFilterItemView;
    HotPlaylistCallback(SwipeMusicFilterItemView view){
        this.swipeMusicFilterItemView = view;
    }
    @Override
    public void onResponse(Call<ArrayList<VideoResponse>> call, Response<ArrayList<VideoResponse>> response) {
        try {
            // If response or body() is null, the current adapter and empty view stay as they are.
            if (response != null && response.body() != null) {
                // A new adapter is built for each response and stored back on the item view, so
                // other code reading that field sees the current one.
                swipeMusicFilterItemView.adapter = new HotVideoAdapter(
                        swipeMusicFilterItemView.context,response.body());
                swipeMusicFilterItemView.list.setAdapter(swipeMusicFilterItemView.adapter);

                // An empty body still gets an adapter, so the old rows are cleared and the no-song
                // text is shown.
                if (response.body().size() > 0) {
                    swipeMusicFilterItemView.noSongText.setVisibility(View.GONE);
                } else {
                    swipeMusicFilterItemView.noSongText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            // Exceptions from building or binding the adapter are printed rather than thrown out
            // of the Retrofit callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<VideoResponse>> call, Throwable t) {
        // Only the log line and stack trace are produced; the list and the no-song text are left
        // untouched.
        Log.e("SwipeMusicFilterItem", "Swipe detail hot playlist onFailure: ");
        t.printStackTrace();
    }
}
