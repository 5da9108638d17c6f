/*
 * Stores swipe, effect, theme, timing and generic counter settings in one private
 * SharedPreferences file, all through static methods that take a Context. Every setter opens the
 * file, edits one key and calls apply, which updates memory at once and writes to disk in the
 * background; every getter supplies its own default for an absent key. The applied-theme list is
 * kept as one comma-joined string that addTheme rebuilds. The generic putString, getString,
 * markFlag and isFlagSet methods let other code keep keys of its own in the same file.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

public class SwipePreferences {
    /**
     * Every method uses this file name, so keys written by the typed and the generic methods share
     * one namespace.
     */
    private static final String PREF_NAME = "SwipeMusicPlayer";
    private static final String PREF_SWIPE_TYPE = "swipe_type";
    private static final String PREF_EFFECT_TYPE = "effect_type";
    /**
     * The public keys hold different types: the time keys are longs, the theme key a string and
     * times_open_swipe an int, so each must be read with the getter of matching type.
     */
    public static final String PREF_FIRST_TIME_USE_APP = "first_time_use_app";
    public static final String PREF_THEME_IS_SETTED = "theme_is_setted";
    public static final String PREF_TIME_WAIT_TOTAL = "time_wait_total";
    public static final String PREF_TIME_WAIT_MAX = "time_wait_max";
    public static final String PREF_TIME_WAIT_SWIPE_TOTAL = "time_wait_swipe_total";
    public static final String PREF_TIME_WAIT_SWIPE_MAX = "time_wait_swipe_max";
    public static final String PREF_TIME_OPEN_SWIPE = "times_open_swipe";


    public static void setSwipeType(Context mContext, String type) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_SWIPE_TYPE, type);
        editor.apply();
    }

    public static String getSwipeType(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns "visible" until setSwipeType has stored a value.
        return preferences.getString(PREF_SWIPE_TYPE, "visible");
    }

    public static void setEffectType(Context mContext, String type) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_EFFECT_TYPE, type);
        editor.apply();
    }

    public static String getEffectType(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns "visualizer" until setEffectType has stored a value.
        return preferences.getString(PREF_EFFECT_TYPE, "visualizer");
    }

    // Những theme đã được set
    public static String getThemeIsSetted(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Comma-separated theme ids; before any addTheme call this reports "0001" as the only
        // entry.
        return preferences.getString(PREF_THEME_IS_SETTED, "0001");
    }

    public static void addTheme(Context mContext, String idTheme) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        ArrayList<String> themes = new ArrayList<>();
        // Starts from the stored list, including the default, so the first addTheme("0005") stores
        // "0001,0005".
        Collections.addAll(themes, getThemeIsSetted(mContext).split(","));
        // No duplicate check: adding "0005" again gives "0001,0005,0005", which ThemeStatsTask
        // counts as three.
        themes.add(idTheme);

        String newList = null;
        for (String theme : themes) {
            // Null marks the first element so no leading comma is written; split returns at least
            // one element and idTheme is added, so the stored value is never null.
            newList = newList == null ? theme : newList + "," + theme;
        }

        editor.putString(PREF_THEME_IS_SETTED, newList);
        editor.apply();
    }

    // Set lần đầu mở app
    public static void setFirstTimeUseApp(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each call overwrites the stored millisecond time, so the value kept is that of the
        // latest call.
        editor.putLong(PREF_FIRST_TIME_USE_APP, System.currentTimeMillis());
        editor.apply();
    }

    // lấy time lần đầu mở app
    public static long getFirstTimeUseApp(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // -1 signals that setFirstTimeUseApp has never run.
        return preferences.getLong(PREF_FIRST_TIME_USE_APP, -1);
    }

    // Tổng time chờ mở app
    public static void setTimeWaitTotal(Context mContext, long time) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The caller passes the new total; this method replaces the stored value rather than
        // adding to it.
        editor.putLong(PREF_TIME_WAIT_TOTAL, time);
        editor.apply();
    }

    public static long getTimeWaitTotal(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // ThemeStatsTask divides this total by the total_open_app counter to report an average
        // wait.
        return preferences.getLong(PREF_TIME_WAIT_TOTAL, 0);
    }

    // Time chờ lớn nhất
    public static void setTimeWaitMax(Context mContext, long time) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Replaces the stored maximum without comparing, so any check that the new time is larger
        // has to happen before the call.
        editor.putLong(PREF_TIME_WAIT_MAX, time);
        editor.apply();
    }

    public static long getTimeWaitMax(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(PREF_TIME_WAIT_MAX, 0);
    }

    // Tổng time chờ mở swipe
    public static void setTimeWaitSwipeTotal(Context mContext, long time) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREF_TIME_WAIT_SWIPE_TOTAL, time);
        editor.apply();
    }

    public static long getTimeWaitSwipeTotal(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // ThemeStatsTask divides this total by the total_swipe counter for the average swipe wait.
        return preferences.getLong(PREF_TIME_WAIT_SWIPE_TOTAL, 0);
    }

    // Tổng time chờ swipe Lớn nhất
    public static void setTimeWaitSwipeMax(Context mContext, long time) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Like setTimeWaitMax, the new value replaces the old one unconditionally.
        editor.putLong(PREF_TIME_WAIT_SWIPE_MAX, time);
        editor.apply();
    }

    public static long getTimeWaitSwipeMax(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(PREF_TIME_WAIT_SWIPE_MAX, 0);
    }

    /**
     * Generic keys share this file with the typed keys above. Reading a key stored as long or
     * boolean through getString throws ClassCastException.
     */
    public static void putString(Context mContext, String key, String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An empty string stands for an unset key; ThemeStatsTask uses this to seed its counters
        // with "0".
        return preferences.getString(key, "");
    }

    public static void markFlag(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Flags can only be set to true here; no method in this class clears them.
        editor.putBoolean(key,true);
        editor.apply();
    }

    public static boolean isFlagSet(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // False for a key that was never marked.
        return sharedPreferences.getBoolean(key, false);
    }


    public static int getTimesOpenSwipe(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Read as an int with default 0; a value stored under this key with any other type makes
        // getInt throw ClassCastException.
        return preferences.getInt(PREF_TIME_OPEN_SWIPE, 0);
    }


}
