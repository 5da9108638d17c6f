/*
 * Logs a "Dismiss Playlist Dialog" analytics event every time its AddToPlaylistDialog closes, for
 * any reason. It reads the dialog's package-private context field.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

class AddToPlaylistDismissListener implements DialogInterface.OnDismissListener{
    final AddToPlaylistDialog addPlaylistDialog;

    AddToPlaylistDismissListener(AddToPlaylistDialog addToPlaylistDialog) {
        addPlaylistDialog = addToPlaylistDialog;

    }
    public void onDismiss(final DialogInterface dialog) {
        AnalyticsTracker2.getInstance(addPlaylistDialog.context).trackEvent(addPlaylistDialog.context, "Now Playing Screen", "Playlist Dialog", "Dismiss Playlist Dialog");
    }
}
