/*
 * The three steps SafeTaskAsyncTask calls in order: onPrepare, saveTags, then onFinish.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

public interface SafeTaskCallback {
    void onPrepare();

    void saveTags();

    void onFinish();

}
