/*
 * Key listener for DeletePlaylistDialog that handles the back key (KeyEvent.KEYCODE_BACK, 4) by
 * logging an analytics event and dismissing. Every other key returns false, so default handling
 * proceeds.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class DeletePlaylistKeyListener implements DialogInterface.OnKeyListener {
    final DeletePlaylistDialog dialog;

    DeletePlaylistKeyListener(DeletePlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return false;
        }
        AnalyticsTracker2.getInstance(this.dialog.context).sendEvent(this.dialog.context, "Detail Playlist Screen", "Delete Playlist Dialog", "Click Back Bottom");
        dialog.dismiss();
        // Returning true consumes the key, so the dialog's own back handling does not also run.
        return true;
    }
}
