/*
 * Countdown for the sleep timer. Each tick stores the remaining whole seconds on the service and
 * broadcasts them as countdown in the service's sleepIntent. On finish it broadcasts 0 and sets
 * remainingMillis to -1. It then pauses the player that AppState.counter selects (local for 0,
 * online otherwise) if that player is playing. Last, it clears the sleep timer preferences and
 * posts an event saying the timer is off.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.os.CountDownTimer;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import org.greenrobot.eventbus.EventBus;

class SleepTimerTick extends CountDownTimer {

     final SleepTimerService sleepTimerService;

     SleepTimerTick(SleepTimerService sleeptimerService, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        sleepTimerService = sleeptimerService;
    }

    public void onFinish() {
        Log.i("BroadcastService", "Timer finished");
        sleepTimerService.sleepIntent.putExtra("countdown", 0);
        sleepTimerService.sendBroadcast(sleepTimerService.sleepIntent);
        sleepTimerService.remainingMillis = -1L;
        // Only the selected player is checked; a missing instance or a stopped player is left
        // alone.
        if (AppState.counter == 0) {
			final PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
            if (playMusicLocalService != null
                    && playMusicLocalService.isPlaying())
                playMusicLocalService.togglePlayPause();
        } else {
			final PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();
            if (playMusicOnlineService != null
                    && playMusicOnlineService.isPlaying())
                playMusicOnlineService.togglePlayPause();
        }
        PlayerPreferences.setSleepTimerEnabled(sleepTimerService, false);
        PlayerPreferences.setTimerSetup(sleepTimerService, -1);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_enable_sleep_timer", false));
    }

    public void onTick(long millisUntilFinished) {
        try {
            // The stored value is whole seconds despite the field's name: 90500 ms left stores 90.
            sleepTimerService.remainingMillis = millisUntilFinished / 1000L;
            // putExtra overwrites the previous countdown on the same intent, so one intent serves
            // every broadcast.
            sleepTimerService.sleepIntent.putExtra("countdown", sleepTimerService.remainingMillis);
            sleepTimerService.sendBroadcast(sleepTimerService.sleepIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
