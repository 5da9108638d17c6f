/*
 * Turns Wi-Fi on on a background thread with the AngleView's context and records an analytics
 * event, then shows wifiOnIcon on the current item on the UI thread.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class EnableWifiTask extends AsyncTask<Void, Void, Void> {
    final SwipeItemClickTask owner;

    EnableWifiTask(SwipeItemClickTask owner) {
        this.owner = owner;
    }

    /**
     * Runs inside doInBackground and ignores params. The Wi-Fi toggle runs before the event is
     * tracked.
     */
    protected Void enableWifi(Void... params) {
        ConnectivityToggles.setWifiEnabled(owner.angleView.context, true);
        AnalyticsTracker2.getInstance(owner.angleView.context).trackEvent(owner.angleView.context, "Swipe Screen", "Swipe Screen", "Click Wifi Button", "enable wifi");
        return null;
    }

    /**
     * angleView.item is read when the task finishes, not when it starts.
     */
    protected void updateWifiIcon(Void aVoid) {
        owner.angleView.item.setItemIcon(owner.angleView.wifiOnIcon);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return enableWifi(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateWifiIcon(result);
    }
}
