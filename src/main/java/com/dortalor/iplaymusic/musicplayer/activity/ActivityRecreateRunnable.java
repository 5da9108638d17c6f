/*
 * Recreates the listener's settings activity so the newly set locale takes effect; it is posted
 * 400 ms after the popup closes.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

class ActivityRecreateRunnable implements Runnable {
    final SettingFloatingDismissListener owner;

    ActivityRecreateRunnable(SettingFloatingDismissListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.activity.recreate();
    }
}
