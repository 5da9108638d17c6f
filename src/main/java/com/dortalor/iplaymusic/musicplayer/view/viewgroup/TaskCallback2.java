/*
 * Two-step callback: runTask does background work, and onTaskComplete runs afterwards.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

public interface TaskCallback2 {
    void runTask();
    void onTaskComplete();
}
