/*
 * Builds and wires the two tab pagers during startup. The background step does nothing, so
 * onPostExecute runs the adapter setup on the main thread after one pass through the thread pool.
 * It reads and writes fields of the activity held by the MainInitTask that started it. It finishes
 * by starting IntentHandlerTask, which reaches that same activity through this task's initTask
 * field.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.adapter.LibraryPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter.MainPagerAdapter;

class AdapterSetupTask extends AsyncTask<Void, Void, Void> {
    /**
     * Package-visible because IntentHandlerTask reaches the activity through this field.
     */
    final MainInitTask initTask;

    AdapterSetupTask(final MainInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        initTask.activity.onlinePagerAdapter = new MainPagerAdapter(initTask.activity, initTask.activity.getSupportFragmentManager());
        initTask.activity.mainPagerAdapter = new LibraryPagerAdapter(initTask.activity, initTask.activity.getSupportFragmentManager());

        initTask.activity.onlinePager.setAdapter(initTask.activity.onlinePagerAdapter);
        initTask.activity.localPager.setAdapter(initTask.activity.mainPagerAdapter);

        // Keeps up to three pages alive on each side of the shown one, instead of the ViewPager
        // default of one.
        initTask.activity.onlinePager.setOffscreenPageLimit(3);
        initTask.activity.onlineTabStrip.setViewPager(initTask.activity.onlinePager);


        initTask.activity.localPager.setOffscreenPageLimit(3);
        initTask.activity.localTabStrip.setViewPager(initTask.activity.localPager);


        initTask.activity.styleOnlineTabs();

        initTask.activity.styleLocalTabs();

        // The adapters must already be set at this point, because IntentHandlerTask selects tabs
        // on these pagers.
        new IntentHandlerTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
