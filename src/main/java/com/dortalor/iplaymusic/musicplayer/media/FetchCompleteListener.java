package com.dortalor.iplaymusic.musicplayer.media;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener will be called when fetch remote config completely
 */
class FetchCompleteListener implements OnCompleteListener<Void> {
    final RemoteConfigManager manager;

    FetchCompleteListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Fetched values stay invisible to getString until activateFetched() runs. On failure the
        // values already active, or the defaults, keep being served.
        if (task.isSuccessful()) {
            // success fetch all new data from remote
            manager.remoteConfig.activateFetched();
        } else {
            task.getException().printStackTrace();
        }
    }
}
