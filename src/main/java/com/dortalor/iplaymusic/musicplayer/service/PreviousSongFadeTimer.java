package com.dortalor.iplaymusic.musicplayer.service;

import android.os.CountDownTimer;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

/**
 * Lowers the volume by 0.1 on every tick, then moves to the previous song, stepping the shuffle
 * cursor backward when shuffle is on.
 */
class PreviousSongFadeTimer extends CountDownTimer {
    final PlayMusicLocalService service;
    final float[] volume;

    PreviousSongFadeTimer(PlayMusicLocalService playMusicLocalService, long millisInFuture, long countDownInterval,
                                 float[] volume) {
        super(millisInFuture, countDownInterval);
        this.service = playMusicLocalService;
        this.volume = volume;
    }

    public void onFinish() {
        if (PlayerPreferences.isShuffle(service)) {
            try {
                // The cursor is the next position to play, so the previous song is two entries
                // back. A position before the start wraps to the last entry. An empty order gives
                // 0, then get throws and the exception is caught.
                service.shuffleCursor = service.shuffleCursor - 2;
                if (service.shuffleCursor < 0
                        || service.shuffleCursor >= service.shuffleOrder.size()) {
                    service.shuffleCursor = service.shuffleOrder.size() - 1;
                    if (service.shuffleCursor < 0)
                        service.shuffleCursor = 0;
                }
                service.currentIndex = service.shuffleOrder.get(service.shuffleCursor);
                // The cursor is left after the song played, so next goes on from here.
                service.shuffleCursor = service.shuffleCursor + 1;
                if (service.currentIndex >= service.songs.size())
                    service.currentIndex = service.songs.size() - 1;
                service.playSong(service.songs.get(service.currentIndex).getSongpath());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Steps back one song and wraps from the first song to the last. With no songs the
            // index becomes -1, get throws, and this branch catches nothing.
            if (service.currentIndex > 0)
                service.currentIndex = service.currentIndex - 1;
            else
                service.currentIndex = service.songs.size() - 1;
            service.playSong(service.songs.get(service.currentIndex).getSongpath());
        }
    }

    public void onTick(long millisUntilFinished) {
        // Starting from 1.0, five ticks leave 0.5.
        volume[0] = volume[0] - 0.1F;
        service.player.setVolume(volume[0], volume[0]);
    }
}
