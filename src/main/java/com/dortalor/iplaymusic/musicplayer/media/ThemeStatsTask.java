/*
 * Reads usage statistics from SwipePreferences, PlayerPreferences and ThemeManager and reports
 * each one through AnalyticsTracker's two-string logEvent, which calls setUserProperty, so they
 * arrive as Firebase user properties rather than events. AnalyticsTracker.reportThemeStats starts
 * it on the thread-pool executor, so all reading, arithmetic and reporting run off the main
 * thread. Counters kept as strings are seeded with "0" when absent, so later runs find a number,
 * and each online run also writes the current time back as last_time.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;

class ThemeStatsTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... contexts) {
        // Only the first Context is used; when the device is offline nothing is read, written or
        // reported.
        if (NetworkUtils.isOnline(contexts[0])) {

            //change_theme_count
            String adRequest = SwipePreferences.getString(contexts[0], "change_theme_count");
            // An empty string means the counter was never stored; it is then reported and saved as
            // "0".
            if (adRequest.equals(""))
            {
                adRequest = "0";
                SwipePreferences.putString(contexts[0], "change_theme_count", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("change_theme_count", adRequest);

            //curr_theme
            String curr_theme = ThemeManager.getInstance(contexts[0]).getCurrentTheme().getIdTheme();
            AnalyticsTracker.getInstance(contexts[0]).logEvent("curr_theme", curr_theme);

            //enable_swipe_status
            boolean enable_swipe_status = PlayerPreferences.isSwipeEnabled(contexts[0]);
            // The boolean is sent as the text "true" or "false" because user property values are
            // strings.
            AnalyticsTracker.getInstance(contexts[0]).logEvent("enable_swipe_status", enable_swipe_status + "");

            //last_time
            String last_time = (System.currentTimeMillis() / 1000) + "";
            // Whole seconds since the epoch, truncated; e.g. 123456789 ms becomes "123456".
            AnalyticsTracker.getInstance(contexts[0]).logEvent("last_time", last_time);
            // Saved after reporting, so the stored value is the time of this latest online run.
            SwipePreferences.putString(contexts[0], "last_time", "" + last_time);

            //num_of_theme_changed
            String num_of_theme_changed = SwipePreferences.getThemeIsSetted(contexts[0]).split(",").length + "";
            // Counts entries in the comma-joined theme list, duplicates included; the default
            // "0001" gives "1".
            AnalyticsTracker.getInstance(contexts[0]).logEvent("num_of_theme_changed", "" + num_of_theme_changed);

            //purchase_count
            String purchase_count = SwipePreferences.getString(contexts[0], "purchase_count");
            if (purchase_count.equals(""))
            {
                purchase_count = "0";
                SwipePreferences.putString(contexts[0], "purchase_count", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("purchase_count", purchase_count);

            //purchase_value
            String purchase_value = SwipePreferences.getString(contexts[0], "purchase_value");
            if (purchase_value.equals(""))
            {
                purchase_value = "0";
                SwipePreferences.putString(contexts[0], "purchase_value", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("purchase_value", purchase_value);

            //time_use_app
            String time_use_app = SwipePreferences.getString(contexts[0], "time_use_app");
            if (time_use_app.equals(""))
            {
                time_use_app = "0";
                SwipePreferences.putString(contexts[0],"time_use_app", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("time_use_app", time_use_app);


            //time_wait_open_app_avg
            String time_wait_open_app_avg;
            String total_open_app2 = SwipePreferences.getString(contexts[0], "total_open_app");
            // The || short-circuits, so parseInt never sees an empty string; any other non-integer
            // text throws NumberFormatException out of the task.
            if (total_open_app2.equals("") || Integer.parseInt(total_open_app2) <= 0)
            {
                // An unset or non-positive count yields "0" and avoids division by zero.
                time_wait_open_app_avg = "0";
            }
            else {
                // Long division truncates: a total wait of 2500 over 3 opens gives "833".
                time_wait_open_app_avg = SwipePreferences.getTimeWaitTotal(contexts[0])/Integer.parseInt(total_open_app2) + "";
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("time_wait_open_app_avg", time_wait_open_app_avg);

            //time_wait_open_app_max
            String time_wait_open_app_max = SwipePreferences.getTimeWaitMax(contexts[0]) + "";
            AnalyticsTracker.getInstance(contexts[0]).logEvent("time_wait_open_app_max", time_wait_open_app_max);


            //time_wait_swipe_avg
            String time_wait_swipe_avg;
            String total_swipe = SwipePreferences.getString(contexts[0], "total_swipe");
            // Same guard as the open-app average; total_swipe is read again further down for its
            // own report.
            if (total_swipe.equals("") || Integer.parseInt(total_swipe) <= 0)
            {
                time_wait_swipe_avg = "0";
            }
            else {
                // For example, a swipe wait total of 10 over 4 swipes reports "2".
                time_wait_swipe_avg = SwipePreferences.getTimeWaitSwipeTotal(contexts[0])/Integer.parseInt(total_swipe) + "";
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("time_wait_swipe_avg", time_wait_swipe_avg);

            //time_wait_swipe_max
            String time_wait_swipe_max = SwipePreferences.getTimeWaitSwipeMax(contexts[0]) + "";
            AnalyticsTracker.getInstance(contexts[0]).logEvent("time_wait_swipe_max", time_wait_swipe_max);


            //total_open_app
            String total_open_app = SwipePreferences.getString(contexts[0], "total_open_app");
            // This seeding comes after the average above, so on a first run both the average and
            // the count are reported as "0".
            if (total_open_app.equals(""))
            {
                total_open_app = "0";
                SwipePreferences.putString(contexts[0],"total_open_app", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("total_open_app", total_open_app);

            //total_play_song_in_app
            String total_play_song_in_app = SwipePreferences.getString(contexts[0], "total_play_song_in_app");
            if (total_play_song_in_app.equals(""))
            {
                total_play_song_in_app = "0";
                SwipePreferences.putString(contexts[0],"total_play_song_in_app", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("total_play_song_in_app", total_play_song_in_app);

            //total_play_song_in_swipe
            String total_play_song_in_swipe = SwipePreferences.getString(contexts[0], "total_play_song_in_swipe");
            if (total_play_song_in_swipe.equals(""))
            {
                total_play_song_in_swipe = "0";
                SwipePreferences.putString(contexts[0],"total_play_song_in_swipe", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("total_play_song_in_swipe", total_play_song_in_swipe);

            //total_swipe
            total_swipe = SwipePreferences.getString(contexts[0], "total_swipe");
            if (total_swipe.equals(""))
            {
                total_swipe = "0";
                SwipePreferences.putString(contexts[0],"total_swipe", "0");
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("total_swipe", total_swipe);

            //last_time_swipe
            String last_time_swipe = SwipePreferences.getString(contexts[0], "last_time_swipe");
            if (last_time_swipe.equals(""))
            {
                // When unset, the current time in seconds is both stored and reported, and since
                // this task never updates it, later runs repeat that value unless other code
                // changes it.
                last_time_swipe = (System.currentTimeMillis() / 1000) + "";
                SwipePreferences.putString(contexts[0],"last_time_swipe", last_time_swipe);
            }
            AnalyticsTracker.getInstance(contexts[0]).logEvent("last_time_swipe", last_time_swipe);

            //swipe_type
            String swipe_type = SwipePreferences.getSwipeType(contexts[0]);
            // Reports "visible" when no swipe type was stored.
            AnalyticsTracker.getInstance(contexts[0]).logEvent("swipe_type", swipe_type);

            //effect_type
            String effect_type = SwipePreferences.getEffectType(contexts[0]);
            // Reports "visualizer" when no effect type was stored.
            AnalyticsTracker.getInstance(contexts[0]).logEvent("effect_type", effect_type);
        }
        // The Void result is unused, and onPostExecute is not overridden, so nothing runs after
        // the background work.
        return null;
    }
}
