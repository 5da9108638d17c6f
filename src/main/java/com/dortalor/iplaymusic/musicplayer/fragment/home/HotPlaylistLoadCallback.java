/*
 * Applies one page of hot playlists to HotPlaylistFragment. A response hides the progress wheel,
 * clears the loading flag, appends the page, takes the total count once, toggles the adapter's
 * loading indicator and announces the inserted rows. A failure hides the wheel, clears the flag
 * and, only when nothing has loaded, swaps the content for the not-connected text.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.HotPlaylistResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotPlaylistLoadCallback implements Callback<ArrayList<HotPlaylistResponse>> {

    final HotPlaylistFragment fragment;

    HotPlaylistLoadCallback(HotPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<HotPlaylistResponse>> mCall, Response<ArrayList<HotPlaylistResponse>> response) {

        if (fragment.progressWheel.getVisibility() == View.VISIBLE) {
            fragment.progressWheel.setVisibility(View.GONE);
        }
        try {
            // This is cleared before the body checks, so a null or empty page still lets the
            // scroll listener ask again.
            fragment.loading = false;

            if (response != null && response.body() != null && response.body().size() > 0) {
                fragment.playlists.addAll(response.body());

                if (fragment.totalCount == -1) {
                    // The first item's count is taken as the server total only once; later pages
                    // never change it.
                    fragment.totalCount = fragment.playlists.get(0).getCount();
                }

                // Stop loading if hit max item count
                if (fragment.playlists.size() == fragment.totalCount) {
                    // Stop showing loading
                    fragment.adapter.setLoadingHidden(true);
                } else {
                    fragment.adapter.setLoadingHidden(false);
                }
                fragment.adapter.notifyItemChanged(fragment.adapter.getItemCount());

                // Only the new range is notified: with 5 held and a page of 5, the size becomes 10
                // and positions 5 to 9 are inserted.
                for (int i = fragment.playlists.size()-response.body().size(); i < fragment.playlists.size(); i++) {
                    fragment.adapter.notifyItemInserted(i);
                }

                // First page has just been loaded
                if (fragment.playlists.size() == 5) {
                    fragment.recyclerView.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<HotPlaylistResponse>> mCall, Throwable t) {
        fragment.progressWheel.setVisibility(View.GONE);
        // An error after some pages have loaded keeps the existing list on screen.
        if (fragment.playlists.size() == 0) {
            fragment.notConnectText.setVisibility(View.VISIBLE);
            fragment.contentLayout.setVisibility(View.GONE);
        }
        fragment.loading = false;

        Log.e("HotPlaylistFragment", "Hot Playlist onFailure: ");
        t.printStackTrace();
    }
}
