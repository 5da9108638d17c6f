/*
 * Rebuilds QuickThemeView's theme list. Installed themes are collected in the background, followed
 * by the default theme and one empty Themes entry. On the main thread they then replace the view's
 * list, and an add-loading-tutorial event is posted on the default EventBus.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class QuickThemeLoadTask extends AsyncTask<Void, Void, Void> {

    final QuickThemeView quickThemeView;
    // built off the main thread; the list the adapter shows changes on the main thread only
    private final ArrayList<Themes> loaded = new ArrayList<>();
    QuickThemeLoadTask(QuickThemeView view){
        this.quickThemeView = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A failure listing installed themes is printed and skipped, so the default and empty
            // entries are still added.
            loaded.addAll(ThemeManager.listInstalledThemes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        loaded.add(ThemeManager.createDefaultTheme(quickThemeView.context));
        // A blank Themes object is always appended as the last entry.
        loaded.add(new Themes());
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        // Clear-then-addAll replaces the contents in place, so the adapter keeps the same list
        // object and notifyDataSetChanged shows the new entries.
        quickThemeView.themes.clear();
        quickThemeView.themes.addAll(loaded);
        quickThemeView.adapter.notifyDataSetChanged();
        Log.e(QuickThemeView.className, "onPostExecute: send progress");
        // The event is posted only after the adapter has been refreshed.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
