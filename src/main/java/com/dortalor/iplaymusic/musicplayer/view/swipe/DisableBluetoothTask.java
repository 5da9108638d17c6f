/*
 * Turns Bluetooth off on a background thread and records an analytics event, then shows
 * bluetoothOffIcon on the AngleView's current item on the UI thread.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class DisableBluetoothTask extends AsyncTask<Void, Void, Void> {
    final SwipeItemClickTask owner;

    DisableBluetoothTask(SwipeItemClickTask owner) {
        this.owner = owner;
    }

    /**
     * Runs inside doInBackground. The toggle happens before the event is tracked, and params are
     * ignored.
     */
    protected Void disableBluetooth(Void... params) {
        ConnectivityToggles.setBluetoothEnabled(false);
        AnalyticsTracker2.getInstance(this.owner.angleView.context).trackEvent(this.owner.angleView.context, "Swipe Screen", "Swipe Screen", "Click Bluetooth Button", "disable bluetooth");
        return null;
    }

    /**
     * angleView.item is read when the task finishes, so the icon goes on whatever item is current
     * at that moment.
     */
    protected void updateBluetoothIcon(Void aVoid) {
        owner.angleView.item.setItemIcon(owner.angleView.bluetoothOffIcon);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return disableBluetooth(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateBluetoothIcon(result);
    }
}
