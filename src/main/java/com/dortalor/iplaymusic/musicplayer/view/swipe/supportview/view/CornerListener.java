/*
 * Callback that CornerView calls when a touch on it is released.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

public interface CornerListener {

    public void onCornerTouchUp();
}
