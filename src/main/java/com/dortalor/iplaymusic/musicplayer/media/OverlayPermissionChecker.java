package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps. Before M the permission is granted at install. The
 * four names are the same check.
 */
public final class OverlayPermissionChecker {

    private OverlayPermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasPermission(Context context) {
        return isGranted(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return isGranted(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return isGranted(context);
    }
}
