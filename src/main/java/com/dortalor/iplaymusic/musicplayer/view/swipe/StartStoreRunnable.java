/*
 * Opens StoreActivity using the context of the SwipeLayout, reached through the StoreOpenRunnable
 * that scheduled this step.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;

class StartStoreRunnable implements Runnable {
    final StoreOpenRunnable task;

    StartStoreRunnable(StoreOpenRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The same layout context both builds the Intent and starts the activity.
        Intent intent = new Intent(this.task.layout.context, StoreActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(335544320);
        this.task.layout.context.startActivity(intent);
    }
}
