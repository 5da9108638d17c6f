/*
 * Handles the action strings sent from the playback notification: play or pause, next, previous,
 * close and open. AppState.counter picks the target: 0 routes to PlayMusicLocalService, and any
 * other value routes to PlayMusicOnlineService. Every exception, including one from a null service
 * instance, is caught and printed, so a failed action is dropped without telling the user.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.greenrobot.eventbus.EventBus;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action do nothing.
        if (intent.getAction() != null) {
            try {
                if (intent.getAction().equals("notify_play")) {

                    if(AppState.counter == 0) {
                        PlayMusicLocalService.getInstance().togglePlayPause();
                    } else {
                        // A stopped online service is restarted with loadAndPlay rather than
                        // toggled, and the shuffle index list is rebuilt when shuffle is on; a
                        // null instance falls to the else branch, and the resulting
                        // NullPointerException is caught below.
                        if (PlayMusicOnlineService.getInstance() != null && PlayMusicOnlineService.getInstance().isStopped()) {
                            PlayMusicOnlineService.getInstance().loadAndPlay();
                            if(PlayerPreferences.isShuffle(context)){
                                PlayMusicOnlineService.getInstance().createShuffleIndexList();
                            }
                        } else {
                            PlayMusicOnlineService.getInstance().togglePlayPause();
                        }
                    }

                    Log.e("NotifyReceiver", "play/pause");

                } else if (intent.getAction().equals("notify_next")) {
                    if(AppState.counter == 0) {
                        // In local mode, next and previous go through fadeOut and fadeIn, whose
                        // timers change the track when the fade ends.
                        PlayMusicLocalService.getInstance().fadeOut();
                    } else {
                        PlayMusicOnlineService.getInstance().playNext();
                    }

                    Log.e("NotifyReceiver", "next");

                } else if (intent.getAction().equals("notify_prev")) {

                    if(AppState.counter == 0) {
                        PlayMusicLocalService.getInstance().fadeIn();
                    } else {
                        PlayMusicOnlineService.getInstance().playPrevious();
                    }

                    Log.e("NotifyReceiver", "pre");

                } else if (intent.getAction().equals("notify_close")) {

                    // Close hides the notification in local mode but stops playback in online
                    // mode.
                    if(AppState.counter == 0) {
                        PlayMusicLocalService.getInstance().hideNotification();
                    } else {
                        PlayMusicOnlineService.getInstance().stopPlayback();
                    }
                    Log.e("NotifyReceiver", "close");

                } else if (intent.getAction().equals("open_from_notification")) {
                    // The open-swipe event is posted only while SwipeService is running, so
                    // otherwise this action has no effect.
                    if (RunningServiceChecker.isServiceRunning(context, SwipeService.class)) {
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_swipe_from_notify"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
