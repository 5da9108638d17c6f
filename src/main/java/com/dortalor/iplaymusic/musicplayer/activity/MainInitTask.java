/*
 * First of three chained startup tasks. The background step loads API keys and prepares
 * media-store data; the main-thread step fills in views and then starts AdapterSetupTask. Its
 * activity field is shared down the chain.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class MainInitTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    MainInitTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ApiKeys.load(activity);

        MediaStoreUtils.ensureFavoritesPlaylist(activity);

        MediaStoreUtils.runInBackground(activity);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        activity.versionTextView.setText(activity.getString(R.string.version)
                + " 3.2");

        activity.bottomBar.refreshPlayback();
        activity.nowPlayingView.attach(activity.slidingPanel);

        // Chained so that adapter setup happens in its own main-thread step, after these views are
        // filled.
        new AdapterSetupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
