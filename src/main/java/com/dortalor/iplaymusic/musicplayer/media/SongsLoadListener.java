package com.dortalor.iplaymusic.musicplayer.media;

import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.Comparator;

/**
 * Orders songs by play count, the most played first (incrementPlayCount).
 */
final class SongsLoadListener implements Comparator<SongEntity> {

    @Override
    public int compare(SongEntity first, SongEntity second) {
        return Integer.compare(second.getPlayCount(), first.getPlayCount());
    }
}
