/*
 * Records timing statistics each time the app is opened, reading and writing counters through
 * SwipePreferences and sending each value to AnalyticsTracker. It takes the gap in whole hours
 * since the stored "last_time", adds it to a running wait total, logs an average and a maximum,
 * and then stores the current time. It then logs whole days since first use and increments the
 * "total_open_app" counter. All of this runs on the AsyncTask background thread, with the Context
 * passed as the first argument.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;

class AppOpenStatsTask extends AsyncTask<Context, Integer, Void> {
    protected Void recordOpenStats(Context... contextArr) {
        int parseInt;
        int parseLong;
        try {
            // "last_time" holds epoch seconds as text. A missing or unparseable value falls back
            // to now, so the gap on a first open is zero.
            parseInt = Integer.parseInt(SwipePreferences.getString(contextArr[0], "last_time"));
        } catch (Exception e) {
            parseInt = (int) (System.currentTimeMillis() / 1000);
        }
        parseLong = (int) ((System.currentTimeMillis() / 1000) - parseInt);
        // Integer division by 3600 drops partial hours, so a gap of 7199 seconds counts as 1 hour
        // and a gap of 3599 seconds counts as 0.
        long j = (long) (parseLong / 3600);
        SwipePreferences.setTimeWaitTotal(contextArr[0], SwipePreferences.getTimeWaitTotal(contextArr[0]) + j);
        parseLong = (int) j;
        String string = SwipePreferences.getString(contextArr[0], "total_open_app");
        if (!string.equals("")) {
            if (Integer.parseInt(string) > 0) {
                // The average divides the running hour total by the open count read before this
                // open is counted. For example, a total of 10 hours over a stored count of 3 logs
                // 3. When the count is empty or zero, the value logged is this open's gap alone.
                parseLong = (int) ((SwipePreferences.getTimeWaitTotal(contextArr[0]) / ((long) Integer.parseInt(string))));
            }
        }
        AnalyticsTracker.getInstance(contextArr[0]).logEvent("time_wait_open_app_avg", parseLong + "");
        // The stored maximum only rises, and it is logged only when this gap exceeds it.
        if (j > SwipePreferences.getTimeWaitMax(contextArr[0])) {
            SwipePreferences.setTimeWaitMax(contextArr[0], j);
            AnalyticsTracker.getInstance(contextArr[0]).logEvent("time_wait_open_app_max", j + "");
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        AnalyticsTracker.getInstance(contextArr[0]).logEvent("last_time", nowSeconds + "");
        // This is written only after the gap has been computed, so the next open measures its gap
        // from this moment.
        SwipePreferences.putString(contextArr[0], "last_time", nowSeconds + "");

        // Milliseconds since first use are converted to seconds and then to whole days by dividing
        // by 86400.
        int timeSpent = (int) (((System.currentTimeMillis() - SwipePreferences.getFirstTimeUseApp(contextArr[0])) / 1000) / 86400);
        AnalyticsTracker.getInstance(contextArr[0]).logEvent("time_use_app", timeSpent + "");
        SwipePreferences.putString(contextArr[0], "time_use_app", timeSpent + "");
        String string2 = SwipePreferences.getString(contextArr[0], "total_open_app");
        // An empty counter starts at "1". Otherwise the stored number is parsed and incremented by
        // one.
        if (string2.equals("")) {
            SwipePreferences.putString(contextArr[0], "total_open_app", "1");
        } else {
            SwipePreferences.putString(contextArr[0], "total_open_app", (Integer.parseInt(string2) + 1) + "");
        }
        AnalyticsTracker.getInstance(contextArr[0]).logEvent("total_open_app", SwipePreferences.getString(contextArr[0], "total_open_app"));
        return null;
    }

    @Override
    protected Void doInBackground(Context... contextArr) {
        return recordOpenStats(contextArr);
    }
}
