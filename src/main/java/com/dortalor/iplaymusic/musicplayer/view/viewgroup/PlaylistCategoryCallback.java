/*
 * Retrofit callback that shows playlist categories in a MoreItemOnlineView. The loading wheel is
 * hidden first on both paths. A usable body becomes a HotPlaylistAdapter2 on songList, while a
 * failure is only logged. It differs from the home hot playlist callback only in the adapter class
 * and the log text.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.adapter3.HotPlaylistAdapter2;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistCategoryCallback implements Callback<ArrayList<PlaylistCategory>> {
    final MoreItemOnlineView view;
    @Override
    public void onResponse(Call<ArrayList<PlaylistCategory>> call, Response<ArrayList<PlaylistCategory>> response) {
        this.view.loadingWheel.setVisibility(View.GONE);
        // Non-2xx HTTP statuses reach onResponse with a null body(), so such replies leave the
        // list as it was.
        try {
            // The adapter is set only when the response, its body() value and the list are all
            // non-null.
            if (response != null && response.body() != null && this.view.songList != null) {
                this.view.songList.setAdapter(new HotPlaylistAdapter2(this.view.context, response.body(), false));
            }
        } catch (Exception e) {
            // Errors from the adapter or setAdapter are printed and swallowed; the list keeps its
            // previous adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<PlaylistCategory>> call, Throwable t) {
        // Network or conversion errors end here. The wheel goes away but no message is shown in
        // the view.
        this.view.loadingWheel.setVisibility(View.GONE);
        Log.e("MoreItemOnlineView", "Playlist Category onFailure: ");
        t.printStackTrace();
    }

    PlaylistCategoryCallback(MoreItemOnlineView view) {
        this.view = view;
    }
}
