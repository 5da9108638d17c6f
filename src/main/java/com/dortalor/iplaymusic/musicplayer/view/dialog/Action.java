/*
 * A no-argument callback with no return value, for code run on demand.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

public interface Action {

    void onAction();

}
