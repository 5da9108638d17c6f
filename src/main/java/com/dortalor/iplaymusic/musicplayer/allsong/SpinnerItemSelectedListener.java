/*
 * Spinner listener that saves the chosen position as the filter type and starts the matching list
 * load.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AllSongFragment fragment;

    SpinnerItemSelectedListener(AllSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        Log.e("AllSongFragment", "onItemSelected: " + position);
        // Saving comes first, so if it throws one of the caught exceptions the load is skipped;
        // the exception is only printed.
        try {
            PlayerPreferences.setAllSongsFilterType(fragment.context, position);
            fragment.loadSongsByType(position);
        } catch (IllegalStateException | IllegalArgumentException | UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
