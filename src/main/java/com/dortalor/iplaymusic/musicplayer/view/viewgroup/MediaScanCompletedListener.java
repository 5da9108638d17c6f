/*
 * Receives the media scanner's completion for the song file whose tags were edited. It hands the
 * rest of the edit to MusicTagChangedRunnable on the UI thread.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final EditMusicTagView view;

    /**
     * The context is cast to Activity, so the editor must be built with an Activity context for
     * this to run.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        ((Activity) this.view.context).runOnUiThread(new MusicTagChangedRunnable(this));
    }

    MediaScanCompletedListener(EditMusicTagView view) {
        this.view = view;
    }
}
