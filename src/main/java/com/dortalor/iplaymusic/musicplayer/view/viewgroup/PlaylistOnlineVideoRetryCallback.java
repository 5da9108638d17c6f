/*
 * Retrofit callback for a retried online playlist video request, with the same handling as
 * PlaylistOnlineVideoCallback. On success the videos are appended, the adapter and count label
 * refreshed, and the list or empty message shown by count; on failure the empty message replaces
 * the list.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistOnlineVideoRetryCallback implements Callback<ArrayList<VideoResponse>> {
    final DetailPlaylistOnlineView playlistView;

    PlaylistOnlineVideoRetryCallback(DetailPlaylistOnlineView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public void onResponse(Call<ArrayList<VideoResponse>> call, Response<ArrayList<VideoResponse>> response) {
        playlistView.progressWheel.setVisibility(View.GONE);
        try {
            // Leaves early when the body is null or the song list view is null, after the wheel
            // has already been hidden.
            if (response == null || response.body() == null || playlistView.songList == null) {
                return;
            }
            playlistView.videos.addAll(response.body());
            playlistView.songAdapter.notifyDataSetChanged();
            playlistView.songNumberText.setText(String.format("%s %s", playlistView.videos.size(), playlistView.context.getString(R.string.song)));
            // With zero videos after the append, such as an empty body on an empty view, the empty
            // message is shown and the list is hidden.
            if (playlistView.videos.size() > 0) {
                playlistView.noSongText.setVisibility(View.GONE);
                playlistView.songList.setVisibility(View.VISIBLE);
            } else {
                playlistView.noSongText.setVisibility(View.VISIBLE);
                playlistView.songList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<VideoResponse>> call, Throwable t) {
        playlistView.progressWheel.setVisibility(View.GONE);
        playlistView.noSongText.setVisibility(View.VISIBLE);
        if (playlistView.songList != null) {
            playlistView.songList.setVisibility(View.GONE);
        }
        t.printStackTrace();
    }
}
