/*
 * Reacts to the "don't show again" check box on the lock-screen video-off overlay: it logs the new
 * choice to analytics and stores it in player preferences, where LockScreenReceiver reads it
 * through isVideoOffDialog before showing the overlay again.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.Context;
import android.widget.CompoundButton;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class DontShowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockScreenReceiver lockScreenReceiver;
    final Context context;

    DontShowCheckListener(LockScreenReceiver lockScreenReceiver, Context context) {
        this.lockScreenReceiver = lockScreenReceiver;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The event label is "Don't Show" when checked and "Show" when cleared; the state is saved
        // in both cases.
        if (b) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Video Off LockScreen", "Video Off LockScreen", "Check Don't Show Again", "Don't Show");
        } else {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Video Off LockScreen", "Video Off LockScreen", "Check Don't Show Again", "Show");
        }

        PlayerPreferences.setVideoOffDialog(context, b);
    }
}
