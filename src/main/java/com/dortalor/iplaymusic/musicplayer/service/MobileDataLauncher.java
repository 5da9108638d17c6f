/*
 * Opens the system data roaming settings screen through the swipe service when run.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system mobile data settings screen.
 */
class MobileDataLauncher implements Runnable {
    final SwipeService service;

    MobileDataLauncher(SwipeService swipeService) {
        service = swipeService;
    }

    public void run() {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // A service has no activity task to join, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
