// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): finds other swipe-screen apps.
package com.elvodex.swipeconflict.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elvodex.swipeconflict.callback.ResponseCallback;
import com.elvodex.swipeconflict.model.SwipeItem;

import java.util.ArrayList;

/**
 * The library's server tells which other apps have a swipe screen. That server cannot be reached
 * here, so register sends nothing and its callback is never called, the list of swipe apps stays
 * empty, and no conflicting app is ever found.
 */
public class SwipeConflictManager {
    private static SwipeConflictManager instance;

    /** Other swipe apps, as the server would list them. */
    private final ArrayList<SwipeItem> swipeApps = new ArrayList<>();
    private String registeredPackage;
    private ResponseCallback callback;

    public static synchronized SwipeConflictManager getInstance() {
        if (instance == null) {
            instance = new SwipeConflictManager();
        }
        return instance;
    }

    /** Registers the app; the server's answer would go to callback. */
    public synchronized void register(Context context, ResponseCallback callback) {
        this.registeredPackage = context.getPackageName();
        this.callback = callback;
    }

    /** True when another swipe app is installed on this device. */
    public synchronized boolean hasConflict(Context context) {
        PackageManager pm = context.getPackageManager();
        for (SwipeItem item : swipeApps) {
            if (item.getPackageName().equals(context.getPackageName())
                    || item.getPackageName().equals(registeredPackage)) {
                continue;
            }
            try {
                pm.getPackageInfo(item.getPackageName(), 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** The other swipe apps known (those FloatingActionsMenu shows). */
    public synchronized ArrayList<SwipeItem> getSwipeApps() {
        return new ArrayList<>(swipeApps);
    }
}
