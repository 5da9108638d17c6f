/*
 * Listens for the system broadcast that closes system dialogs and turns its reason extra into
 * EventBus events. Until the animation tutorial has been shown, only a home key press gets
 * through, and it is posted as a tutorial event. After that, both home key and recent apps presses
 * post the general home-pressed event. HomeKeyWatcher creates it and registers it.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;

class HomeKeyReceiver extends BroadcastReceiver {
    final HomeKeyWatcher watcher;
    final String reasonExtraKey;
    final String globalActionsReason;
    final String recentAppsReason;
    final String homeKeyReason;

    HomeKeyReceiver(HomeKeyWatcher watcher) {
        super();
        this.watcher = watcher;
        // Extra key and reason values that the platform sends with ACTION_CLOSE_SYSTEM_DIALOGS.
        reasonExtraKey = "reason";
        globalActionsReason = "globalactions";
        recentAppsReason = "recentapps";
        homeKeyReason = "homekey";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                // Broadcasts with no reason extra are ignored, and "globalactions" matches neither
                // branch, so it posts nothing.
                if (reason != null) {
                    if (!PlayerPreferences.isAnimationTutorialShown(context)) {
                        if (reason.equals(homeKeyReason)) {
                            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_home_tutorial_pressed"));
                        }
                    } else if ((reason.equals(homeKeyReason)) || (reason.equals(recentAppsReason))) {
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_home_pressed"));
                    }
                }
            }
        }
    }

}
