/*
 * Fades the service player out: each tick lowers its volume, then the finish silences and pauses
 * the player.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.os.CountDownTimer;

class FadeOutTimer extends CountDownTimer {
    final PlayMusicLocalService service;

    FadeOutTimer(PlayMusicLocalService service, long d, long i) {
        super(d, i);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is a linear ramp measured against 300 ms. With 150 ms left, the volume is 150/300 =
        // 0.5, falling toward zero.
        float volume = (float) millisUntilFinished / 300;
        service.player.setVolume(volume, volume);
    }

    @Override
    public void onFinish() {
        service.player.setVolume(0, 0);
        service.player.pause();
    }
}
