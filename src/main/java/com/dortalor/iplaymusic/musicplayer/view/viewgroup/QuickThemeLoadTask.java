package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Rebuilds the theme list as installed themes, then the default theme, then an empty Themes.
 */
class QuickThemeLoadTask extends AsyncTask<Void, Void, Void> {

    final QuickThemeView quickThemeView;
    QuickThemeLoadTask(QuickThemeView view){
        this.quickThemeView = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        quickThemeView.themes.clear();
        // If listing fails, the default and empty entries are still added, so the list holds at
        // least two items.
        try {
            quickThemeView.themes.addAll(ThemeManager.listInstalledThemes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        quickThemeView.themes.add(ThemeManager.createDefaultTheme(quickThemeView.context));
        quickThemeView.themes.add(new Themes());
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        quickThemeView.adapter.notifyDataSetChanged();
        Log.e(QuickThemeView.className, "onPostExecute: send progress");
        // Sent after the adapter refresh.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
