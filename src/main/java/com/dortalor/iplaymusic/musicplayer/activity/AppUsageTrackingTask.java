/*
 * Sends one-time usage milestone events and per-run status events on a background thread. On the
 * first run it stores a first-use time. Each later run picks the highest day bucket the elapsed
 * time has reached and logs it once, using SwipePreferences flags. It also logs the swipe setting
 * and the current theme id. When the current theme is null, it resets the theme to its default.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;

class AppUsageTrackingTask extends AsyncTask<Context, Void, Void> {
    protected Void trackAppUsage(Context... contextArr) {
        // 2592000000 ms is 30 days. The other thresholds below are likewise days × 86400000 ms:
        // 90, 14, 7, 5, 3 and 1.
        long millis = 2592000000L;
        String themeId;
        // -1 means no first-use time has been stored yet. That time is saved here and logged in
        // seconds.
        if (SwipePreferences.getFirstTimeUseApp(contextArr[0]) == -1) {
            SwipePreferences.setFirstTimeUseApp(contextArr[0]);
            AnalyticsTracker.getInstance(contextArr[0]).logEvent("created_time", (SwipePreferences.getFirstTimeUseApp(contextArr[0]) / 1000) + "");
        }
        long currentTimeMillis = System.currentTimeMillis() - SwipePreferences.getFirstTimeUseApp(contextArr[0]);
        String eventName;
        // Thresholds are checked from largest to smallest, so only the highest bucket reached is
        // chosen. For example, 10 days is 864000000 ms, which passes 604800000 but not 1209600000,
        // giving "use_7days".
        if (currentTimeMillis >= 7776000000L) {
            eventName = "use_90days";
        } else if (currentTimeMillis >= millis) {
            eventName = "use_30days";
        } else if (currentTimeMillis >= 1209600000) {
            eventName = "use_14days";
        } else if (currentTimeMillis >= 604800000) {
            eventName = "use_7days";
        } else if (currentTimeMillis >= 432000000) {
            eventName = "use_5days";
        } else if (currentTimeMillis >= 259200000) {
            eventName = "use_3days";
        } else if (currentTimeMillis >= 86400000) {
            eventName = "use_1day";
        } else {
            eventName = "use_0day";
        }
        // Each bucket is logged once and only while the network is available, so an offline run
        // retries on a later run. Only the current bucket is checked. A bucket passed while the
        // app was not opened is therefore never sent: opens on day 2 and day 8 log "use_1day" and
        // "use_7days" but neither 3-day nor 5-day.
        if (!(SwipePreferences.isFlagSet(contextArr[0], eventName) || !NetworkUtils.isNetworkAvailable(contextArr[0]))) {
            AnalyticsTracker.getInstance(contextArr[0]).logEvent(eventName);
            SwipePreferences.markFlag(contextArr[0], eventName);
        }
        if (!(SwipePreferences.isFlagSet(contextArr[0], "open_app") || !NetworkUtils.isNetworkAvailable(contextArr[0]))) {
            AnalyticsTracker.getInstance(contextArr[0]).logEvent("open_app");
            SwipePreferences.markFlag(contextArr[0], "open_app");
        }
        // Requires three things: the animation tutorial has been shown, the flag is not yet set,
        // and the network is up.
        if (!(!PlayerPreferences.isAnimationTutorialShown(contextArr[0]) || SwipePreferences.isFlagSet(contextArr[0], "tutorial_complete") || !NetworkUtils.isNetworkAvailable(contextArr[0]))) {
            AnalyticsTracker.getInstance(contextArr[0]).logEvent("tutorial_complete");
            SwipePreferences.markFlag(contextArr[0], "tutorial_complete");
        }
        // Unlike the flagged events, this is logged on every run regardless of network state.
        AnalyticsTracker.getInstance(contextArr[0]).logEvent("enable_swipe_status", PlayerPreferences.isSwipeEnabled(contextArr[0]) + "");
        try {
            AnalyticsTracker instance = AnalyticsTracker.getInstance(contextArr[0]);
            Context context = contextArr[0];
            eventName = "curr_theme";
            themeId = ThemeManager.getInstance(context).getCurrentTheme().getIdTheme();
            instance.logEvent(eventName, themeId);
        } catch (NullPointerException e) {
            e.printStackTrace();
            ThemeManager.getInstance(contextArr[0]).resetToDefault();
            PlayerPreferences.setActiveThemeName(contextArr[0], "00_0001");
        }
        return null;
    }

    @Override
    protected Void doInBackground(Context... contextArr) {
        return trackAppUsage(contextArr);
    }
}
