/*
 * Retrofit callback that turns an ApiKey reply into player setup for FullScreenVideoActivity. It
 * writes videoId, initializes playerView with the activity as listener and caches the online
 * service instance. A failed call, or any exception during setup, closes the screen through
 * onBackPressed.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.ApiKey;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiKeyCallback implements Callback<ApiKey> {
    final FullScreenVideoActivity activity;

    ApiKeyCallback(FullScreenVideoActivity fullScreenVideoActivity) {
        activity = fullScreenVideoActivity;
    }

    @Override
    public void onResponse(Call<ApiKey> bVar,
                           Response<ApiKey> axVar) {
        // A null response or body is ignored: nothing is initialized and the screen stays open.
        if (axVar != null && axVar.body() != null) {
            try {
                activity.videoId = axVar.body().getApkKey();
                // A null key skips initialization and leaves the activity as it is.
                if (activity.videoId != null) {
                    activity.playerView.initialize(activity.videoId, activity);
                    activity.service = PlayMusicOnlineService.getInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onFailure(Call<ApiKey> bVar,
                          Throwable th) {
        th.printStackTrace();
        activity.onBackPressed();
    }
}
