package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.model.MusicCategory;

/**
 * Opens the app on a music tab once the swipe has closed: action is "open_now_playing_local" or
 * "open_now_playing_online", and the tab goes in the "tab_name" extra that IntentHandlerTask
 * reads.
 */
class OpenNowPlayingRunnable implements Runnable {
    final SwipeLayout layout;
    final String action;
    final MusicCategory category;

    OpenNowPlayingRunnable(SwipeLayout layout, String action, MusicCategory category) {
        this.layout = layout;
        this.action = action;
        this.category = category;
    }

    @Override
    public void run() {
        Intent intent = new Intent(layout.context, MainActivity.class);
        // NEW_TASK is required from the service context; SINGLE_TOP reuses a MainActivity on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        intent.putExtra("tab_name", category);
        layout.context.startActivity(intent);
    }
}
