/*
 * Show listener that starts ThemeDownloadCompleteDialog's dismiss timer, so the countdown begins
 * only once the dialog is shown.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;

class StartTimerOnShowListener implements DialogInterface.OnShowListener {
    final ThemeDownloadCompleteDialog dialog;

    StartTimerOnShowListener(ThemeDownloadCompleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.dismissTimer.start();
    }
}
