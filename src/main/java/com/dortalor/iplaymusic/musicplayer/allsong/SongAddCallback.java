/*
 * Callback that SongAddTask invokes on the UI thread once its background work finishes.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

public interface SongAddCallback {
    void onSongAdded();
}
