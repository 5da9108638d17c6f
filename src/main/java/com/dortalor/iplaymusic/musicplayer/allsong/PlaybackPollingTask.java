/*
 * Repeating check, posted by AllSongFragment.onResume and removed in onPause, that restarts the
 * visualizer while effect type 0 is selected and the service's player is playing.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

class PlaybackPollingTask implements Runnable {
    final AllSongFragment fragment;

    PlaybackPollingTask(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlayerPreferences.getSelectedEffectType(fragment.context) == 0) {
            if (PlayMusicLocalService.getInstance() != null) {
                if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()) {
                    Log.e("AllSongFragment", "run: ");
                    fragment.songAdapter.getVisualizer().startVisualizer();
                }
            }
        }
        // Always reposts itself one second later, whatever the checks found, so it runs until
        // removeCallbacks cancels it.
        fragment.handler.postDelayed(this, 1000L);
    }
}
