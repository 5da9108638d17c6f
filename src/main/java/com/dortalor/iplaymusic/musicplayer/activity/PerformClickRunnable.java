/*
 * Clicks the MainActivity's local tab button, reaching it through the enclosing
 * PanelExpandRunnable's activity.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

class PerformClickRunnable implements Runnable {
    final PanelExpandRunnable outer;

    PerformClickRunnable(PanelExpandRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.localTabButton.performClick();
    }
}
