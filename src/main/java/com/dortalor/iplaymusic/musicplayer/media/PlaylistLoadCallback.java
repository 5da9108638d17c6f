package com.dortalor.iplaymusic.musicplayer.media;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.Comparator;

/**
 * Orders songs by last play time, the most recently played first (updateLastPlayed).
 */
final class PlaylistLoadCallback implements Comparator<SongEntity> {

    @Override
    public int compare(SongEntity first, SongEntity second) {
        return Long.compare(second.getLastPlay(), first.getLastPlay());
    }
}
