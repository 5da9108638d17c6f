/*
 * Fades the service player in: each tick raises its volume, and the finish sets it to full.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.os.CountDownTimer;

class FadeInTimer extends CountDownTimer {
    final PlayMusicLocalService service;

    FadeInTimer(PlayMusicLocalService service, long d, long i) {
        super(d, i);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is a linear ramp measured against 300 ms. With 150 ms left, the volume is 1 -
        // 150/300 = 0.5.
        float volume = 1 - (float) millisUntilFinished / 300;
        service.player.setVolume(volume, volume);
    }

    @Override
    public void onFinish() {
        service.player.setVolume(1, 1);
    }
}
