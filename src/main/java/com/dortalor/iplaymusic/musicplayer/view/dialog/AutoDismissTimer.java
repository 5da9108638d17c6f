/*
 * CountDownTimer that dismisses the given ThemeDownloadCompleteDialog when its duration ends.
 * Ticks do nothing, so only the total duration passed to the constructor matters.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.os.CountDownTimer;

class AutoDismissTimer extends CountDownTimer {
    final ThemeDownloadCompleteDialog dialog;

    AutoDismissTimer(ThemeDownloadCompleteDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }
}
