/*
 * Declares one no-argument, no-result callback method for implementers to run.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

public interface ActionCallback {
    public void execute();
}
