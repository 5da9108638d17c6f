package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.newsongs.adapter.HotVideoAdapter;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

/**
 * Puts the hot-playlist result into the recycler; a failure only logs.
 */
class HotPlaylistCallback implements e.k<ArrayList<VideoResponse>> {
    final SwipeMusicFilterItemView swipeMusicFilterItemView;
    HotPlaylistCallback(SwipeMusicFilterItemView view){
        this.swipeMusicFilterItemView = view;
    }
    @Override
    public void a(e.h<ArrayList<VideoResponse>> call, e.ax<ArrayList<VideoResponse>> response) {
        try {
            // If response or b() is null, the current adapter and empty view stay as they are.
            if (response != null && response.b() != null) {
                swipeMusicFilterItemView.videoAdapter = new HotVideoAdapter(
                        swipeMusicFilterItemView.context,response.b());
                swipeMusicFilterItemView.recyclerView.setAdapter(swipeMusicFilterItemView.videoAdapter);

                // An empty list still replaces the adapter, and the empty view is shown for size
                // 0.
                if (response.b().size() > 0) {
                    swipeMusicFilterItemView.emptyView.setVisibility(View.GONE);
                } else {
                    swipeMusicFilterItemView.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void a(e.h<ArrayList<VideoResponse>> call, Throwable t) {
        // The recycler keeps whatever adapter it already had.
        Log.e("SwipeMusicFilterItem", "Swipe detail hot playlist onFailure: ");
        t.printStackTrace();
    }
}
