/*
 * Restarts SwipeService on boot-completed, power-connected or the app's own restart broadcast,
 * then logs to analytics which one triggered it. The restart happens only when the service is not
 * running, swipe is enabled, overlay permission is granted, the conflict library reports no
 * conflict and swipe was not turned off by that library.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.OverlayPermissionChecker;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.elvodex.swipeconflict.core.SwipeConflictManager;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Restart receiver", "onReceivesss: " + context);
        // The kill flag set by ReceverSCL keeps swipe off here even when every other condition
        // holds.
        if (!RunningServiceChecker.isServiceRunning(context, SwipeService.class)
                && PlayerPreferences.isSwipeEnabled(context)
                && OverlayPermissionChecker.hasPermission(context)
                && !SwipeConflictManager.getInstance()
                .hasConflict(context)
                && !PlayerPreferences.isKillSwipeByConflictLib(context)) {
            context.startService(new Intent(context, SwipeService.class));
            // Analytics runs only after a restart; an action outside the three listed ones still
            // starts the service but logs nothing.
            if (intent.getAction() != null) {
                if (intent.getAction()
                        .equals(Intent.ACTION_BOOT_COMPLETED)) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Service", "Swipe Service", "Restart Service Boot Complete");
                } else if (intent.getAction()
                        .equals(Intent.ACTION_POWER_CONNECTED)) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Service", "Swipe Service", "Restart Service Power Connected");
                } else if (intent.getAction().equals("com.dortalor.iplaymusic.musicplayer.ACTION_RESTART_SERVICE")) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Service", "Swipe Service", "Restart Service API Below 26");
                }
            }
        }
    }
}
