/*
 * Callback that AdsController.notifyEffectChanged calls on every registered listener.
 */
package com.dortalor.iplaymusic.musicplayer.theme;

public interface EffectChangeListener {
    void onEffectChanged(boolean enable);
}
