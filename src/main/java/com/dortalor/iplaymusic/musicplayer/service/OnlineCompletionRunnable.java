/*
 * Chooses what the online service does after a video ends, using the repeat mode and shuffle
 * preferences. Repeat one replays the current video. Repeat all moves through the shuffle order,
 * or through videoList, and wraps to the start. Repeat off moves the same way, but at the end it
 * resets to the start and posts a pause event instead of loading anything. shuffleCursor indexes
 * shuffleIndexList, and currentIndex indexes videoList.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import org.greenrobot.eventbus.EventBus;

class OnlineCompletionRunnable implements Runnable {
    final PlayMusicOnlineService service;

    OnlineCompletionRunnable(PlayMusicOnlineService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // repeat mode: 1 = repeat one, 2 = repeat all, otherwise repeat off
        if (PlayerPreferences.getRepeatMode(service) == 1) {
            // The video replays in place; currentIndex and shuffleCursor are left unchanged.
            service.playerWebView.replay();
            Log.e("PlayMusicOnlineService", "onCompletion: repeat one next song " + service.currentIndex);
        } else if (PlayerPreferences.getRepeatMode(service) == 2) {
            if (PlayerPreferences.isShuffle(service)) {
                // The cursor is checked before it is read, so it may rest at size() after the last
                // shuffled item; reaching that value wraps it to 0.
                if (service.shuffleCursor == service.shuffleIndexList.size()) {
                    service.shuffleCursor = 0;
                }
                // Example: with shuffleIndexList [3, 0, 2] and cursor 1, video 0 plays and the
                // cursor moves to 2.
                service.currentIndex = service.shuffleIndexList.get(service.shuffleCursor);
                service.shuffleCursor++;
                service.loadAndPlay();
                Log.e("PlayMusicOnlineService", "onCompletion: repeat all - shuffle on next song " + service.currentIndex);
            } else {
                // With 5 videos, indices 0 to 3 step forward and index 4 wraps to 0.
                if (service.currentIndex < service.videoList.size() - 1) {
                    service.currentIndex++;
                    service.loadAndPlay();
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat all - shuffle off next song and not end of list" + service.currentIndex);
                } else {
                    service.currentIndex = 0;
                    service.loadAndPlay();
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat all - shuffle off next song end of list" + service.currentIndex);
                }
            }
        } else {
            if (PlayerPreferences.isShuffle(service)) {
                if (service.shuffleCursor == service.shuffleIndexList.size()) {
                    // At the end of the shuffle order, both the cursor and the index return to the
                    // start and nothing is loaded; only the pause event is posted.
                    service.shuffleCursor = 0;
                    service.currentIndex = 0;
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_video"));
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat off, shuffle on and stop media " + service.currentIndex);
                } else {
                    service.currentIndex = service.shuffleIndexList.get(service.shuffleCursor);
                    service.shuffleCursor++;
                    service.loadAndPlay();
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat off, shuffle on and not end of list " + service.currentIndex);
                }
            } else {
                if (service.currentIndex < service.videoList.size() - 1) {
                    service.currentIndex++;
                    service.loadAndPlay();
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat off, shuffle off and not end of list" + service.currentIndex);
                } else {
                    // The last video has finished with no repeat. The index goes back to 0 without
                    // loading, and the pause event is posted.
                    service.currentIndex = 0;
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_video"));
                    Log.e("PlayMusicOnlineService", "onCompletion: repeat off, shuffle off and stop media " + service.currentIndex);
                }
            }
        }
    }
}
