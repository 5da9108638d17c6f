package com.dortalor.iplaymusic.musicplayer.media;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Device checks for the overlay ("display pop-up window") permission.
 */
public final class SystemUtils {

    private static final String TAG = "SystemUtils";

    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, which the SDK hides. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private SystemUtils() {
    }

    /**
     * True on MIUI, read from build.prop. An unreadable build.prop counts as not MIUI.
     */
    public static boolean isMiui() {
        try {
            BuildPropReader reader = BuildPropReader.create();
            return reader.getProperty("ro.miui.ui.version.code", null) != null
                    || reader.getProperty("ro.miui.ui.version.name", null) != null
                    || reader.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A device where the overlay permission can be off before Android M, when apps otherwise
     * get it at install: MIUI below API 23.
     */
    public static boolean isSpecialDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isMiui();
    }

    /**
     * From M on, Settings.canDrawOverlays. Before M, the app op SYSTEM_ALERT_WINDOW, which MIUI can
     * switch off. Before KitKat there are no app ops and the permission holds.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(appOps, OP_SYSTEM_ALERT_WINDOW,
                    context.getApplicationInfo().uid, context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // The op cannot be read, so nothing says it is off
            Log.e(TAG, "hasOverlayPermission: " + e);
            return true;
        }
    }
}
