/*
 * The steps TaskAsyncTask calls in order: onPrepare, doWork in the background, then onFinish.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

public interface TaskCallback {
    void onPrepare();

    void doWork();

    void onFinish();

}
