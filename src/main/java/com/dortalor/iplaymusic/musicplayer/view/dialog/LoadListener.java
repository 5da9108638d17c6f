/*
 * Callback reporting whether a load succeeded, with an untyped result object alongside.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

public interface LoadListener {
    void onResult(boolean success, Object object);
}
