/*
 * Runs as the final startup step on the main thread: it picks which tab to show from the launching
 * intent, then posts an EventBus event. An intent with action open_now_playing_local or
 * open_now_playing_online and a tab_name extra selects that category in the local or online pager.
 * Otherwise, with a main or open-now-playing action, the online New Songs tab is chosen when the
 * saved music type is 1 and a network is available, and local All Songs in any other case. Any
 * other action selects nothing.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.MusicCategory;
import org.greenrobot.eventbus.EventBus;

class IntentHandlerTask extends AsyncTask<Void, Void, Void> {
    /**
     * Only used to reach the activity through setupTask.initTask.activity.
     */
    private final AdapterSetupTask setupTask;

    IntentHandlerTask(final AdapterSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        final Intent intent = setupTask.initTask.activity.getIntent();
        // The null check must come first, because equals is then called on the action string.
        if (intent.getAction() != null && (intent.getAction().equals(Intent.ACTION_MAIN)
                || intent.getAction().equals("open_now_playing_local")
                || intent.getAction().equals("open_now_playing_online"))) {
            if (intent.getExtras() != null && intent.getExtras().containsKey("tab_name")) {
                // With ACTION_MAIN plus a tab_name extra, neither branch matches, so no tab is
                // selected.
                if (intent.getAction().equals("open_now_playing_local")) {
                    // Go to the specified local tab
                    setupTask.initTask.activity.selectLocalTab(
                            (MusicCategory) intent.getExtras().getSerializable("tab_name"));
                } else if (intent.getAction().equals("open_now_playing_online")) {
                    // The extra must hold a serialized MusicCategory, or the cast throws.
                    setupTask.initTask.activity.selectOnlineTab((MusicCategory) intent.getExtras().getSerializable("tab_name"));
                }
            } else if (PlayerPreferences.getMusicTypeSelected(setupTask.initTask.activity) == 1
                    && NetworkUtils.isNetworkAvailable(setupTask.initTask.activity)){
                // Example: saved type 1 while offline fails this test and falls through to the
                // local All Songs tab.
                setupTask.initTask.activity.selectOnlineTab(MusicCategory.NEW_SONGS);
            } else {
                setupTask.initTask.activity.selectLocalTab(MusicCategory.ALL_SONGS);
            }

        }

        Log.e("MainActivity", "onPostExecute: send progress");

        // Posted whether or not a tab was selected, after both pagers have their adapters.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
