package com.dortalor.iplaymusic.musicplayer.media;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Asks the system whether one of the app's services is running, whatever its static instance
 * field says.
 */
public final class RunningServiceChecker {

    private RunningServiceChecker() {
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // From O on the list holds only this app's own services, which is all that is asked for
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceClass.getName().equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
