/*
 * Runs after TagUpdateTask and re-applies the saved filter position to filterSpinner, the same
 * step SpinnerSelectCallback takes after SongAddTask.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class SpinnerSyncCallback implements TagChangeCallback {
    final AllSongFragment fragment;

    SpinnerSyncCallback(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagChanged() {
        fragment.filterSpinner.setSelection(PlayerPreferences.getAllSongsFilterType(fragment.context));
    }
}
