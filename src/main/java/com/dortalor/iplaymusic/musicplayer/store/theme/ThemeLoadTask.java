/*
 * Reads the installed themes on a background thread through ThemeManager.listInstalledThemes and
 * reports to a ThemeLoadListener. onLoadStart fires on the starting thread before the read, and
 * onThemesLoaded fires on the main thread with the result.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

class ThemeLoadTask extends AsyncTask<Void, Void, ArrayList<Themes>> {
    private ThemeLoadListener callback;

    ThemeLoadTask(ThemeLoadListener themeLoadListener) {
        callback = themeLoadListener;
    }
    protected ArrayList<Themes> fetchThemes(Void... params) {
        return ThemeManager.listInstalledThemes();
    }

    protected void deliverResult(ArrayList<Themes> themes) {
        callback.onThemesLoaded(themes);
    }

    @Override
    protected ArrayList<Themes> doInBackground(Void... params) {
        return fetchThemes(params);
    }

    /**
     * AsyncTask skips this once the task is cancelled, so a replaced load delivers nothing.
     */
    @Override
    protected void onPostExecute(ArrayList<Themes> themes) {
        deliverResult(themes);
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStart();
    }
}
