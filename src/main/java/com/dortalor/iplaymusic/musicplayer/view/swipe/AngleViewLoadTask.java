/*
 * Prepares an AngleView's angles on a worker thread, then on the UI thread resets its position,
 * updates layout, refreshes views, marks it ready and posts an EventBus event.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class AngleViewLoadTask extends AsyncTask {
    final AngleView view;

    AngleViewLoadTask(AngleView view) {
        super();
        this.view = view;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        view.prepareAngles();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // These view calls run on the main thread only after prepareAngles has returned, so they
        // can use its results.
        view.resetPosition();
        view.updateLayout();
        view.refreshViews();
        view.notifyReady();
        Log.e("AngleView", "onPostExecute: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
