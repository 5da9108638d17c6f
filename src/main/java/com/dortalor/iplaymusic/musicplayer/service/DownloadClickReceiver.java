/*
 * Broadcast receiver that opens the main activity through the download service on the
 * notification-click action. Every other action returns at once and has no effect.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadClickReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadClickReceiver(DownloadService downloadService) {
        service = downloadService;
    }

    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals("ACTION_CLICK_NOTIFICATION"))
            return;
        service.openMainActivity();
    }
}
