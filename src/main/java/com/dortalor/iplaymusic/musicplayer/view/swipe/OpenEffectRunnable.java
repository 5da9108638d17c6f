package com.dortalor.iplaymusic.musicplayer.view.swipe;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

/**
 * Posted one second after the wheel comes out, when its animations are over: turns the visual
 * effect on for effect type 0, in the song list when the filter is open, else in the now-playing
 * view.
 */
class OpenEffectRunnable implements Runnable {
    final SwipeLayout layout;

    OpenEffectRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Nothing to do when the wheel was put away within that second.
        if (layout.angleLayout.state != 0 || PlayerPreferences.getSelectedEffectType(layout.context) != 0) {
            return;
        }
        if (layout.playbackActive) {
            layout.musicFilterView.setLocalListEffect(true);
        } else {
            layout.nowPlayingView.setEnableEffectSwipeNowPlaying(true);
        }
    }
}
