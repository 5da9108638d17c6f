/*
 * Tracks headset plug state from broadcasts that carry a state extra and stores it in the
 * service's repeatMode: 0 after an unplug, 1 after a plug. Any broadcast pauses playback while
 * repeatMode is 0.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetStateReceiver extends BroadcastReceiver {
    final PlayMusicLocalService service;
    private boolean plugged = false;

    HeadsetStateReceiver(PlayMusicLocalService playMusicLocalService) {
		service = playMusicLocalService;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            // Only a change from the remembered state updates repeatMode; plugged starts false, so
            // a first unplug report changes nothing.
            if (plugged && intent.getIntExtra("state", 0) == 0) {
                plugged = false;
                service.repeatMode = 0;
            } else if (!plugged && intent.getIntExtra("state", 0) == 1) {
                plugged = true;
                service.repeatMode = 1;
            }
        }
        if (service.repeatMode == 0)
            service.pausePlayback();
    }
}
