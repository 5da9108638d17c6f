/*
 * Runs on a Handler about 100 ms after SleepTimerDialog.restoreState started the timer service
 * because no instance existed. It repeats that method's else branch on the dialog's
 * package-private fields. It fetches the instance again, replays the saved option with
 * suppressSelect set, sets the switch, and enables or disables the options according to the saved
 * flag.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.service.SleepTimerService;

class SleepTimerStateRestorer implements Runnable {
    final SleepTimerDialog sleepDialog;

    SleepTimerStateRestorer(SleepTimerDialog sleepTimerDialog) {
        sleepDialog = sleepTimerDialog;

    }

    public void run() {
        // Stored on the dialog so its listeners use this instance from now on, and the code below
        // reads it directly.
        sleepDialog.timerService = SleepTimerService.getInstance();

        boolean isEnable = PlayerPreferences.isSleepTimerEnabled(sleepDialog.context);

        if (isEnable) {
            // Same guard as in restoreState, so the replayed click below does not restart the
            // timer.
            sleepDialog.suppressSelect = true;

            int timerSetup = PlayerPreferences.getTimerSetup(sleepDialog.context);
            if (timerSetup != -1) {
                switch (timerSetup) {
                    case 30:
                        sleepDialog.option30Button.performClick();
                        break;
                    case 60:
                        sleepDialog.option60Button.performClick();
                        break;
                    case 90:
                        sleepDialog.option90Button.performClick();
                        break;
                    default:
                        sleepDialog.optionCustomButton.performClick();
                        break;
                }
            }

            // With no saved option, suppressSelect stays true here, so the switch listener does
            // not start a default 30-minute timer.
            sleepDialog.enableSwitch.setChecked(true);

            if (sleepDialog.timerService.getRemainingTime() != -1) {
                sleepDialog.timeText.setText(TimeFormat.formatSeconds("" + sleepDialog.timerService.getRemainingTime()));
            }
        } else {
            sleepDialog.suppressSelect = false;
            sleepDialog.enableSwitch.setChecked(false);
        }

        for (int i = 0; i < sleepDialog.selectGroup.getChildCount(); i += 2) {
            sleepDialog.selectGroup.getChildAt(i).setEnabled(isEnable);
        }
    }
}
