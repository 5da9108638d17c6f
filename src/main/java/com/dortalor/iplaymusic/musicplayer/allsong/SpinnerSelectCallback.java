/*
 * Runs after SongAddTask and passes the saved filter position to filterSpinner.setSelection; when
 * the spinner reports a selection, SpinnerItemSelectedListener reloads the list.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class SpinnerSelectCallback implements SongAddCallback {
    final AllSongFragment fragment;

    SpinnerSelectCallback(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongAdded() {
        fragment.filterSpinner.setSelection(PlayerPreferences.getAllSongsFilterType(fragment.context));
    }
}
