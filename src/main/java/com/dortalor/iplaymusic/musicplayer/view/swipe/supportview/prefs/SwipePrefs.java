package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer settings of the swipe edges, such as "swipe_area" (0 all six edges, 1 top, middle and
 * bottom, 2 left, center and right) and "swipe_area_progress" (edge size, 0 to 10). They live in
 * the same preferences file as media.SwipePreferences.
 */
public class SwipePrefs {

    private static final String PREF_NAME = "SwipeMusicPlayer";

    private static SwipePrefs instance;

    private final SharedPreferences preferences;

    private SwipePrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SwipePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SwipePrefs(context);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 0 when the key has never been written.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
