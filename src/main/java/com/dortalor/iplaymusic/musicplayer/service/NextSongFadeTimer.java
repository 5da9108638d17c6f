/*
 * Countdown timer that fades the local player out and then moves to the next song. Each tick
 * lowers the shared volume by 0.1 on both channels. On finish it picks the next song index: from
 * the shuffle order when shuffle is on, otherwise sequentially with a wrap to 0. It then plays
 * that song.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.os.CountDownTimer;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class NextSongFadeTimer extends CountDownTimer {
    final PlayMusicLocalService service;
    /**
     * A one-element array, so the decrements made here are visible to the code that passed it in.
     */
    final float[] volume;

    NextSongFadeTimer(PlayMusicLocalService playMusicLocalService, long millisInFuture, long countDownInterval,
                             float[] volume) {
        super(millisInFuture, countDownInterval);
        this.service = playMusicLocalService;
        this.volume = volume;
    }

    public void onFinish() {
        try {
            if (PlayerPreferences.isShuffle(service)) {
                // A cursor at the end of the order or below zero wraps to the start, e.g. size 4
                // and cursor 4 give 0.
                if (service.shuffleCursor == service.shuffleOrder.size() || service.shuffleCursor < 0)
                    service.shuffleCursor = 0;
                service.currentIndex = service.shuffleOrder.get(service.shuffleCursor);
                // The cursor moves past the chosen entry, so the next call takes the following
                // one.
                service.shuffleCursor =  service.shuffleCursor + 1;
                // Indices at or above size are clamped to the last song.
                if (service.currentIndex >= service.songs.size())
                    service.currentIndex = service.songs.size() - 1;
                service.playSong(service.songs.get(service.currentIndex).getSongpath());
            } else if (service.currentIndex < service.songs.size() - 1) {
                service.currentIndex = service.currentIndex + 1;
                service.playSong(service.songs.get(service.currentIndex).getSongpath());
            } else {
                service.currentIndex = 0;
                service.playSong(service.songs.get(service.currentIndex).getSongpath());
            }
        } catch (IndexOutOfBoundsException indexoutofboundsexception) {
            indexoutofboundsexception.printStackTrace();
        }
    }

    public void onTick(long millisUntilFinished) {
        // From 1.0, ten ticks bring the volume down to about 0.
        volume[0] = volume[0] - 0.1F;
        service.player.setVolume(volume[0], volume[0]);
    }
}
