/*
 * Opens the system airplane-mode settings screen from the swipe service when run. It can be posted
 * to a handler or run directly.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Intent;
import android.provider.Settings;

class AirplaneModeLauncher implements Runnable {
    final SwipeService service;

    AirplaneModeLauncher(SwipeService swipeService) {
        service = swipeService;
    }

    public void run() {
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        // Starting an activity from a service context needs NEW_TASK, because a service has no
        // task to launch into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
