package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner that reports a selection again when the position already reported is selected once
 * more, so picking the current filter again reloads the list.
 */
public class DataReloadSpinner extends AppCompatSpinner {
    private OnItemSelectedListener listener;
    /**
     * Last position handed to the listener; INVALID_POSITION until the spinner reports its first
     * selection, so the first setSelection does not load twice.
     */
    private int reportedPosition = AdapterView.INVALID_POSITION;

    public DataReloadSpinner(Context context) {
        super(context);
    }

    public DataReloadSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataReloadSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reportedPosition = position;
                DataReloadSpinner.this.listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reportedPosition = AdapterView.INVALID_POSITION;
                DataReloadSpinner.this.listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == reportedPosition;
        super.setSelection(position);
        // The spinner itself fires only on a change; the same position is reported here.
        if (sameSelected) {
            notifySameSelected(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean sameSelected = position == reportedPosition;
        super.setSelection(position, animate);
        if (sameSelected) {
            notifySameSelected(position);
        }
    }

    private void notifySameSelected(int position) {
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }
}
