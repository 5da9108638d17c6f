/*
 * Rebuilds the setting items of the swipe service's angle view on Wi-Fi state, Wi-Fi network state
 * and Bluetooth adapter state broadcasts. A null intent or action is ignored.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkStateReceiver extends BroadcastReceiver {
    final SwipeService service;

    NetworkStateReceiver(SwipeService swipeService) {
        service = swipeService;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null
                    && (action.equals("android.net.wifi.WIFI_STATE_CHANGED")
                    || action.equals("android.net.wifi.STATE_CHANGE") || action
                    .equals("android.bluetooth.adapter.action.STATE_CHANGED"))) {
                // Clearing first makes the reload start from an empty setting view, and refresh
                // comes last so the view shows the reloaded items.
                service.swipeLayout.getAngleLayout().getAngleView().getSettingView().clear();
                service.swipeLayout.getAngleLayout().getAngleView().reloadSettingItems();
                service.swipeLayout.getAngleLayout().getAngleView().refresh();
            }
        }
    }
}
