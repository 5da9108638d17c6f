/*
 * Callbacks from SeekArc: start on an accepted touch-down, each progress update, and stop on up or
 * cancel.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

public interface OnSeekArcChangeListener {
    void onStartTrackingTouch(SeekArc seekArc);

    void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

    void onStopTrackingTouch(SeekArc seekArc);
}
