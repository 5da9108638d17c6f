/*
 * Handles the "sleep_timer" broadcasts that SleepTimerDialog registers it for, formatting each
 * countdown value into the dialog's time label.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;

class CountdownReceiver extends BroadcastReceiver {
    final SleepTimerDialog sleepDialog;

    CountdownReceiver(SleepTimerDialog sleepTimerDialog) {
        super();
        sleepDialog = sleepTimerDialog;
    }

    public void onReceive(Context context, Intent intent) {
        sleepDialog.timeText.setText(TimeFormat.formatSeconds("" + intent.getLongExtra("countdown", 0)));

        // A countdown of 0 closes the dialog. An intent without the extra also reads as 0 and
        // closes it.
        if (intent.getLongExtra("countdown", 0) == 0) {
            sleepDialog.dismiss();
        }
    }
}
