/*
 * Looks up the theme behind a tapped store banner off the UI thread. doInBackground reads the
 * banner at the listener's position and resolves its theme id through ThemeManager.findThemeById.
 * onPostExecute then logs a banner click and posts on_open_detail_theme with the theme.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.ThemeBanner;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class LoadThemeTask extends AsyncTask<Void, Void, Themes> {
    final SliderBannerClickListener owner;

    LoadThemeTask(SliderBannerClickListener listener) {
        owner = listener;
    }

    protected Themes fetchTheme(Void... voidArr) {
        return ThemeManager.findThemeById(((ThemeBanner) owner.banners.get(owner.position)).getTheme_id());
    }

    protected void onThemeLoaded(Themes themes) {
        AnalyticsTracker2.getInstance(owner.activity).trackEvent(owner.activity, "Store Screen", "Store Screen", "Click Slide ThemeBanner");
        // A theme id that is not found yields null; the click is still tracked, but no open-detail
        // event is sent.
        if (themes != null) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_detail_theme", themes));
        }
    }

    @Override
    protected Themes doInBackground(Void... voidArr) {
        return fetchTheme(voidArr);
    }

    @Override
    protected void onPostExecute(Themes themes) {
        onThemeLoaded(themes);
    }
}
