/*
 * One-shot runnable, posted 500 ms after a state or song-info event under effect type 1, that
 * turns the equalizer animation on if the service is playing; it never turns it off.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

class PlayingStateChecker implements Runnable {
    final AllSongFragment fragment;

    PlayingStateChecker(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlayMusicLocalService.getInstance().isPlaying()) {
            fragment.songAdapter.setEqualizerAnimating(true);
        }
    }
}
