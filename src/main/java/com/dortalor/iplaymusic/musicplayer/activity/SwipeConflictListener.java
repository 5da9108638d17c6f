/*
 * Response callback that ignores the server response and returns null on every call.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.elvodex.swipeconflict.callback.ResponseCallback;
import com.elvodex.swipeconflict.model.ServerResponse;
import retrofit2.Response;

class SwipeConflictListener implements ResponseCallback {
    final MainActivity activity;

    SwipeConflictListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public String onResponse(Response<ServerResponse> response) {
        return null;
    }
}
