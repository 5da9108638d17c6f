/*
 * Turns the disable and enable broadcasts from the swipe conflict library into changes of the
 * swipe feature. Disabling turns swipe off in preferences, marks it as killed by the library and
 * stops SwipeService. Enabling starts the service with auto_show_swipe set and clears both flags,
 * but only when the service is not already running.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.elvodex.swipeconflict.core.SwipeConflictConstants;

public class ReceverSCL extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && intent.getAction() != null) {

            if (intent.getAction()
                    .equals(SwipeConflictConstants.ACTION_DISABLE_SWIPE)) {
                PlayerPreferences.setSwipeEnabled(context, false);
                // This flag keeps RestartServiceReceiver from starting the service again while the
                // library has swipe disabled.
                PlayerPreferences.setKillSwipeByConflictLib(context, true);
                // getInstance is used directly, so this call expects SwipeService to be alive when
                // the disable action arrives.
                SwipeService.getInstance().stopSelf();
            } else if (intent.getAction()
                    .equals(SwipeConflictConstants.ACTION_ENABLE_SWIPE)) {
                if (!RunningServiceChecker.isServiceRunning(context, SwipeService.class)) {
                    Intent i = new Intent(context, SwipeService.class);
                    i.putExtra("auto_show_swipe",true);
                    context.startService(i);
                    PlayerPreferences.setSwipeEnabled(context, true);
                    PlayerPreferences.setKillSwipeByConflictLib(context, false);
                }
            }
        }
    }
}
