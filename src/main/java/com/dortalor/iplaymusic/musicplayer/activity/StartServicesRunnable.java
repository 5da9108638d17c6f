/*
 * Each playback service is started only when RunningServiceChecker reports it is not running, so a
 * service that is already running is left alone.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;
import android.os.Handler;

import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

/**
 * Starts the online and local playback services where needed, then calls setupData one
 * second later.
 */
class StartServicesRunnable implements Runnable {
    final MainActivity activity;

    StartServicesRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        if (!RunningServiceChecker.isServiceRunning(activity, PlayMusicOnlineService.class)) {
            activity.startService(new Intent(activity, PlayMusicOnlineService.class));
        }
        if (!RunningServiceChecker.isServiceRunning(activity, PlayMusicLocalService.class)) {
            activity.startService(new Intent(activity, PlayMusicLocalService.class));
        }
        // The one-second delay gives the started services time to be created before setupData runs
        // on the activity through DelayedServiceCheckRunnable.
        new Handler().postDelayed(new DelayedServiceCheckRunnable(this), 1000);
    }
}
