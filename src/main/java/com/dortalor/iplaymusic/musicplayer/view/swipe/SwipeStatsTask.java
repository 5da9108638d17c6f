/*
 * Computes and logs swipe usage analytics on a worker thread, reading and writing counters in
 * SwipePreferences through the Context passed as the first argument. It buckets the open count and
 * the time since first use into one key each. It then tracks the hours waited between swipes as a
 * running total, an average and a maximum, and records this run's time as the last swipe. Finally
 * it logs whole days of use and increments the stored total swipe count.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;

class SwipeStatsTask extends AsyncTask<Context, Void, Void> {
    @Override
    protected Void doInBackground(Context... params) {
        // swipe statistic
        long timesOpenSwipe = SwipePreferences.getTimesOpenSwipe(params[0]);
        String keySwipe;
        // Buckets are checked from the largest down, so the first match wins; for example, 150
        // opens fail the 500 and 200 checks and land in "swipe_100_times".
        if (timesOpenSwipe >= 500) {
            keySwipe = "swipe_500_times";
        } else if (timesOpenSwipe >= 200) {
            keySwipe = "swipe_200_times";
        } else if (timesOpenSwipe >= 100) {
            keySwipe = "swipe_100_times";
        } else if (timesOpenSwipe >= 50) {
            keySwipe = "swipe_50_times";
        } else if (timesOpenSwipe >= 20) {
            keySwipe = "swipe_20_times";
        } else if (timesOpenSwipe >= 10) {
            keySwipe = "swipe_10_times";
        } else {
            keySwipe = "under_10_times";
        }

        // Log current swipe stats
        if (!SwipePreferences.isFlagSet(params[0], keySwipe)
                && NetworkUtils.isNetworkAvailable(params[0])) {
            // A key is logged and flagged together, so each bucket is sent once; runs with no
            // network leave the flag unset, so the key can still be sent later.
            AnalyticsTracker.getInstance(params[0]).logEvent(keySwipe);
            SwipePreferences.markFlag(params[0], keySwipe);
        }

        // calculate day used
        String dayUsedKey;
        long dayUsed = System.currentTimeMillis() - SwipePreferences.getFirstTimeUseApp(params[0]);
        // Thresholds are in milliseconds because dayUsed is a difference of epoch millis; 86400000
        // ms is 24 hours, so exactly 3 days (259200000 ms) lands in "use_3days".
        if (dayUsed >= 7776000000L) {
            dayUsedKey = "use_90days";
        } else if (dayUsed >= 2592000000L) {
            dayUsedKey = "use_30days";
        } else if (dayUsed >= 1209600000L) {
            dayUsedKey = "use_14days";
        } else if (dayUsed >= 604800000L) {
            dayUsedKey = "use_7days";
        } else if (dayUsed >= 432000000L) {
            dayUsedKey = "use_5days";
        } else if (dayUsed >= 259200000L) {
            dayUsedKey = "use_3days";
        } else if (dayUsed >= 86400000L) {
            dayUsedKey = "use_1day";
        } else {
            dayUsedKey = "use_0day";
        }

        // Log current day used stats
        if (!SwipePreferences.isFlagSet(params[0], dayUsedKey)
                && NetworkUtils.isNetworkAvailable(params[0])) {
            AnalyticsTracker.getInstance(params[0]).logEvent(dayUsedKey);
            SwipePreferences.markFlag(params[0], dayUsedKey);
        }

        // calculate avg, max time open swipe
        int lastTimeOpenSwipe;
        // A missing or unparsable stored time falls back to now, which makes this run's wait 0
        // hours.
        try {
            lastTimeOpenSwipe = Integer.parseInt(SwipePreferences.getString(params[0], "last_time_swipe"));
        } catch (Exception e) {
            lastTimeOpenSwipe = (int) (System.currentTimeMillis() / 1000L);
        }

        // Seconds since the last swipe are divided by 3600 and truncated, so a 5400-second gap
        // counts as 1 hour.
        int currentTimeWait = (int) ((System.currentTimeMillis() / 1000L - lastTimeOpenSwipe) / 3600L);
        // update time wait total
        SwipePreferences.setTimeWaitSwipeTotal(params[0],
                SwipePreferences.getTimeWaitSwipeTotal(params[0]) + currentTimeWait);

        // update avg time wait
        String totalSwipeOpen = SwipePreferences.getString(params[0], "total_swipe");
        int avgTimeWaitSwipe;
        // With no stored total, or one at or below zero, the average is just this run's wait.
        // Otherwise the accumulated wait, which already includes this run, is divided by the
        // stored count, which does not yet include this open.
        if (totalSwipeOpen.equals("") || Integer.parseInt(totalSwipeOpen) <= 0) {
            avgTimeWaitSwipe = currentTimeWait;
        } else {
            avgTimeWaitSwipe = (int) (SwipePreferences.getTimeWaitSwipeTotal(params[0]) /
                    Integer.parseInt(totalSwipeOpen));
        }
        AnalyticsTracker.getInstance(params[0]).logEvent("time_wait_swipe_avg", avgTimeWaitSwipe + "");

        // update max time wait
        if (currentTimeWait > SwipePreferences.getTimeWaitSwipeMax(params[0])) {
            SwipePreferences.setTimeWaitSwipeMax(params[0], currentTimeWait);
            AnalyticsTracker.getInstance(params[0]).logEvent("time_wait_swipe_max", currentTimeWait + "");
        }

        // update time open swipe
        long currentTimeOpen = System.currentTimeMillis() / 1000L;
        // Saved only after the wait has been computed, so the next run measures from this moment.
        SwipePreferences.putString(params[0], "last_time_swipe", currentTimeOpen + "");

        // calculate time use app and log
        int timeUseApp = (int) ((System.currentTimeMillis() - SwipePreferences.getFirstTimeUseApp(params[0])) / (1000L * 3600L * 24L));
        AnalyticsTracker.getInstance(params[0]).logEvent("time_use_app", timeUseApp + "");
        SwipePreferences.putString(params[0], "time_use_app", timeUseApp + "");

        String totalOpenSwipe = SwipePreferences.getString(params[0], "total_swipe");
        if (totalOpenSwipe.equals("")) {
            SwipePreferences.putString(params[0], "total_swipe", "1");
        } else {
            SwipePreferences.putString(params[0], "total_swipe", (Integer.parseInt(totalOpenSwipe) + 1) + "");
        }
        AnalyticsTracker.getInstance(params[0]).logEvent("total_swipe", SwipePreferences.getString(params[0], "total_swipe"));
        return null;
    }
}
