package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Process-wide wrapper around FirebaseAnalytics; the context passed on the first getInstance call
 * is used to build it.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    /*** Firebase Analytics  */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Constructor
     *
     * @param context
     */
    private AnalyticsTracker(Context context) {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Get instance
     *
     * @param context
     * @return AnalyticsTracker
     */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public static void reportThemeStats(Context context) {
        // Runs on the shared thread pool, so overlapping calls can report at the same time.
        new ThemeStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * Event analyst logEvent
     *
     * @param event
     */

    public void logEvent(String event) {
        firebaseAnalytics.logEvent(event, null);
    }

    /**
     * Event analyst logEvent
     *
     * @param event
     * @param params
     */
    public void logEvent(String event, Bundle params) {
        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Set a user property
     *
     * @param event
     * @param params
     */
    public void logEvent(String event, String params) {
        // Despite the name, this sets a user property, so later values overwrite earlier ones.
        firebaseAnalytics.setUserProperty(event, params);
    }
}
