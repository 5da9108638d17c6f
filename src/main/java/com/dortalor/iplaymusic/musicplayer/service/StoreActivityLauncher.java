/*
 * Opens the store activity from the swipe service when run, adding NEW_TASK because a service
 * context has no activity task.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;

class StoreActivityLauncher implements Runnable {
    final SwipeService service;

    StoreActivityLauncher(SwipeService swipeService) {
        service = swipeService;
    }

    public void run() {
        Intent intent = new Intent(service, StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
