/*
 * Receives open, close and opening-start events from an AngleLayout's animation, plus inherited
 * progress events.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.ProgressListener;

public interface AngleLayoutCallback extends ProgressListener {
    public void onOpened();

    public void onClosed();

    public void onOpening();
}
