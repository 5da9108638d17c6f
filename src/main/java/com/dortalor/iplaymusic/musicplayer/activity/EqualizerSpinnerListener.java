/*
 * Handles a preset choice in the EqualizerActivity spinner. It logs the chosen preset's label,
 * persists the position, applies the preset to the activity's equalizer, and moves each band seek
 * bar to match the new level.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class EqualizerSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EqualizerActivity activity;

    EqualizerSpinnerListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The label is read from the spinner's first child view, which is assumed to be a
        // TextView.
        AnalyticsTracker2.getInstance(EqualizerSpinnerListener.this.activity).logEvent(EqualizerSpinnerListener.this.activity,
               "Equalizer Screen", "Equalizer Screen Action", "Select Preset" ,   ((TextView) parent.getChildAt(0)).getText().toString());
        ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
        try {
            // set equalizer value
            PlayerPreferences.setEqualizer(activity, position);
            // The spinner position is used directly as the preset index, so the spinner entries
            // must follow the equalizer's preset order.
            activity.equalizer.usePreset((short) position);
            short maxProgress = 100;

            // Assumes the equalizer and bandSeekBars both have at least five bands.
            for (short band = 0; band < 5; ++band) {
                // Maps a band level in [minLevel, maxLevel] onto 0..100 using integer arithmetic.
                // For example, with min -1500, max 1500 and level 0: 100 × 1500 / 3000 = 50.
                activity.bandSeekBars[band].setProgress(
                        maxProgress * (activity.equalizer.getBandLevel(band)
                                - activity.minLevel) / (activity.maxLevel - activity.minLevel));
            }
        } catch (IllegalStateException | IllegalArgumentException | UnsupportedOperationException e) {
            // If the equalizer throws, the remaining bars keep their old positions.
            e.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
