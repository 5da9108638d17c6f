/*
 * Load-progress callback: onLoadStarted comes before the background work, and onSongsLoaded comes
 * only with a non-null result.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.ArrayList;

public interface SongListCallback {
    void onLoadStarted();
    void onSongsLoaded(ArrayList<SongEntity> songs);
}
