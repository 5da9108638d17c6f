/*
 * Counts down a sleep timer: startTimer cancels any earlier timer and starts a SleepTimerTick that
 * ticks every second, and cancelTimer stops it and sets remainingMillis to -1, the value
 * getRemainingTime returns before the first start and after each cancel. A static instance set in
 * onCreate lets other components reach the service, and onDestroy stops the timer, turns the
 * sleep-timer preference off and posts an event carrying false so listeners update.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerService extends Service {
    Intent sleepIntent = new Intent("sleep_timer");
    private static SleepTimerService instance;
    private CountDownTimer timer = null;
    long remainingMillis = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SleepTimerService getInstance() {
        return instance;
    }

    public void startTimer(int minutes) {
        cancelTimer();
        // Minutes become milliseconds here; 15 minutes gives 900000 ms, counted down in 1000 ms
        // steps.
        timer = new SleepTimerTick(this, minutes*60000, 1000);
        timer.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    public void cancelTimer() {
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
        remainingMillis = -1;
    }

    public long getRemainingTime() {
        return remainingMillis;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        PlayerPreferences.setSleepTimerEnabled(this, false);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_enable_sleep_timer", false));
        Log.i("BroadcastService", "Timer cancelled");
        super.onDestroy();
    }
}
