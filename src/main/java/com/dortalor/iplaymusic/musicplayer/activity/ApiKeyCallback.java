package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.ApiKey;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

/**
 * Takes a key from the ApiKey response, stores it in videoId and initializes the player with it.
 */
class ApiKeyCallback implements e.k<ApiKey> {
    final FullScreenVideoActivity activity;

    ApiKeyCallback(FullScreenVideoActivity fullScreenVideoActivity) {
        activity = fullScreenVideoActivity;
    }

    @Override
    public void a(e.h<ApiKey> bVar,
                  e.ax<ApiKey> axVar) {
        if (axVar != null && axVar.b() != null) {
            try {
                activity.videoId = axVar.b().getApkKey();
                // A null key leaves the player uninitialized and the screen open.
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
    public void a(e.h<ApiKey> bVar,
                  Throwable th) {
        th.printStackTrace();
        activity.onBackPressed();
    }
}
