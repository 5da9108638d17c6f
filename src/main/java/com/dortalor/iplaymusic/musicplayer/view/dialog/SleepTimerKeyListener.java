/*
 * On the back key, logs an analytics event and closes the sleep timer dialog, which ignores
 * outside taps.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class SleepTimerKeyListener implements DialogInterface.OnKeyListener {
    final SleepTimerDialog sleepDialog;

    SleepTimerKeyListener(SleepTimerDialog sleepTimerDialog) {
        sleepDialog = sleepTimerDialog;

    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsTracker2.getInstance(sleepDialog.context).trackEvent(sleepDialog.context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click Back Bottom");
            dialog.dismiss();
            // Returning true consumes the back key so the default handling does not also run.
            // Other keys return false.
            return true;
        }
        return false;
    }
}
