/*
 * Turns Bluetooth on on a background thread and records an analytics event, then shows
 * bluetoothOnIcon on the AngleView's current item on the UI thread.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class EnableBluetoothTask extends AsyncTask<Void, Void, Void> {
    final SwipeItemClickTask owner;

    EnableBluetoothTask(SwipeItemClickTask owner) {
        this.owner = owner;
    }

    /**
     * Runs inside doInBackground. The toggle happens before the event is tracked, and params are
     * ignored.
     */
    protected Void enableBluetooth(Void... params) {
        ConnectivityToggles.setBluetoothEnabled(true);
        AnalyticsTracker2.getInstance(this.owner.angleView.context).trackEvent(this.owner.angleView.context, "Swipe Screen", "Swipe Screen", "Click Bluetooth Button", "enable buletooth");
        return null;
    }

    /**
     * angleView.item is read when the task finishes, so the icon goes on whatever item is current
     * at that moment.
     */
    protected void updateBluetoothIcon(Void aVoid) {
        owner.angleView.item.setItemIcon(owner.angleView.bluetoothOnIcon);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return enableBluetooth(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateBluetoothIcon(result);
    }
}
