/*
 * Background task that waits 500 ms and then, back on the main thread, starts services that are
 * not running. The swipe service is started, and an analytics event logged, when swipe is enabled,
 * overlay permission is granted and the service is not already running. That start also requires
 * either no conflicting app and no kill-by-conflict setting, or an animation tutorial not yet
 * shown. The Firebase message service is then started if it is not running.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.OverlayPermissionChecker;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.elvodex.swipeconflict.core.SwipeConflictLibrary2;

class SwipeServiceCheckTask extends AsyncTask {
    final PlayMusicLocalService service;

    SwipeServiceCheckTask(PlayMusicLocalService playMusicLocalService) {
        service = playMusicLocalService;
    }

    protected Void sleepBeforeCheck(Void... voids) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupted sleep only shortens the wait; the check still runs afterwards.
            e.printStackTrace();
        }
        return null;
    }

    protected void checkServices(Void v) {
        if (PlayerPreferences.isSwipeEnabled(service)
                && OverlayPermissionChecker.hasOverlayPermission(service)
                && !RunningServiceChecker.isServiceRunning(service, SwipeService.class)) {
            SwipeConflictLibrary2 swipeconflictlibrary = SwipeConflictLibrary2.getInstance();
            // By Java precedence this reads (no conflict and not killed) or tutorial not shown, so
            // an unshown tutorial starts swipe even with a conflicting app.
            if (!swipeconflictlibrary.hasConflictingApp(service)
                    && !PlayerPreferences.isKillSwipeByConflictLib(service)
                    || !PlayerPreferences.isAnimationTutorialShown(service)) {
                Log.e("PlayMusicLocalService", "start swipe");
                service.startService(new Intent(service, SwipeService.class));
                AnalyticsTracker2.getInstance(service).logEvent(service, "Service",
                        "Swipe Service", "Restart Service From Play Music Local Service");
            }
        }
        // This check runs whether or not swipe was started.
        if (!RunningServiceChecker.isServiceRunning(service, FireBaseMessageService.class))
            service.startService(new Intent(service, FireBaseMessageService.class));
    }

    @Override
    protected Object doInBackground(Object[] aobj) {
        return sleepBeforeCheck();
    }

    @Override
    protected void onPostExecute(Object o) {
        checkServices((Void) o);
    }
}
