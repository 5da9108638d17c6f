package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

/**
 * Appends one page of singer songs and stores the token for the following page.
 */
class SingerOnlineLoadCallback implements e.k<DetailSingerResponse> {
    final DetailSingerOnlineView singerView;

    SingerOnlineLoadCallback(DetailSingerOnlineView singerView) {
        this.singerView = singerView;
    }

    @Override
    public void a(e.h<DetailSingerResponse> call, e.ax<DetailSingerResponse> response) {
        this.singerView.progressWheel.setVisibility(View.GONE);
        try {
            // This is reset on every response, even an unusable one, so scrolling can request
            // again.
            singerView.flagUnused = false;
            if (response != null && response.a() && response.b() != null && singerView.songList != null) {
                // The next page token is kept in keyword before the items are appended.
                singerView.keyword = response.b().getNextPageToken();
                singerView.songs.addAll(response.b().getItems());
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
    public void a(e.h<DetailSingerResponse> call, Throwable t) {
        // On failure it only hides the spinner and logs; the list and empty message stay as they
        // were.
        singerView.progressWheel.setVisibility(View.GONE);
        Log.e("DetailSingerOnlineView", "Detail Singer Online onFailure: ");
        t.printStackTrace();
    }

}
