package com.dortalor.iplaymusic.musicplayer.media;

import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;

import java.util.Comparator;

/**
 * Orders playlists by last play time, the most recent first; equal times fall back to the play
 * count, the most played first (markPlaylistPlayed).
 */
final class DelayedRefreshRunnable implements Comparator<PlaylistEntity> {

    @Override
    public int compare(PlaylistEntity first, PlaylistEntity second) {
        int byLastPlay = Long.compare(second.getLastPlay(), first.getLastPlay());
        if (byLastPlay != 0) {
            return byLastPlay;
        }
        return Integer.compare(second.getPlayCount(), first.getPlayCount());
    }
}
