/*
 * Key listener for RenamePlaylistDialog that logs a back-key press through the dialog's context
 * and dismisses the dialog.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class RenamePlaylistKeyListener implements DialogInterface.OnKeyListener {
    final RenamePlaylistDialog dialog;

    RenamePlaylistKeyListener(RenamePlaylistDialog playlistDialog) {
        dialog = playlistDialog;
    }

    /**
     * Returning true consumes the back key so the default dialog handling does not also run; every
     * other key returns false and passes through unchanged.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsTracker2.getInstance(dialog.context).logEvent(dialog.context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Back Bottom");
            dialogInterface.dismiss();
            return true;
        } else
            return false;
    }
}
