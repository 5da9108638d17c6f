package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;

/**
 * Loads the online filter list again when the network comes back after a failed load, the same
 * way as a tap on the retry button.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final SwipeMusicOnlineFilterListView view;

    NetworkChangeReceiver(SwipeMusicOnlineFilterListView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The retry button is shown only after a failed load, so the sticky broadcast delivered at
        // registration and changes while the list is fine load nothing.
        if (intent != null && intent.getAction() != null
                && view.tryAgainButton != null
                && view.tryAgainButton.getVisibility() == View.VISIBLE
                && NetworkUtils.isNetworkConnected(view.context)) {
            view.onClick(view.tryAgainButton);
        }
    }
}
