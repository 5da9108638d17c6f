/*
 * Closes the lock-screen video-off overlay: on a click it logs the tap to analytics and removes
 * the overlay view from the WindowManager that showed it, using the view and manager that
 * LockScreenReceiver passed in.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class OkClickListener implements View.OnClickListener {
    final LockScreenReceiver lockScreenReceiver;
    final Context context;
    final WindowManager windowManager;
    final ViewGroup dialogView;

    OkClickListener(LockScreenReceiver lockScreenReceiver, Context context, WindowManager windowManager, ViewGroup dialogView) {
        this.lockScreenReceiver = lockScreenReceiver;
        this.context = context;
        this.windowManager = windowManager;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Video Off LockScreen", "Video Off LockScreen", "Click OK Button");
        if (windowManager != null) {
            // Removal needs the exact view object that was added; with a null manager nothing is
            // removed.
            windowManager.removeView(dialogView);
        }
    }
}
