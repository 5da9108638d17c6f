/*
 * Maps a seek arc's progress onto the music stream volume, and pauses the auto-hide timer while
 * the arc is touched, restarting it on release.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.media.AudioManager;

import com.dortalor.iplaymusic.musicplayer.view.customview.OnSeekArcChangeListener;
import com.dortalor.iplaymusic.musicplayer.view.customview.SeekArc;

/**
 * Define listener when volume slider changed
 */
class VolumeSliderListener implements OnSeekArcChangeListener {
    final SwipeLayout layout;

    VolumeSliderListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
        layout.volumeHideTimer.cancel();
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is treated as a percentage of the stream maximum and truncated; for
            // example, progress 50 with a maximum of 15 gives 7.5, which becomes 7.
            int volume = (int) (progress * layout.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0F);
            layout.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volume,
                    0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
        layout.volumeHideTimer.start();
    }
}
