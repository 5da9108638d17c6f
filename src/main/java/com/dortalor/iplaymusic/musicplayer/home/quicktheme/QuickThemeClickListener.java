/*
 * Handles a tap on a theme tile. It logs an analytics event, then either tells the user the theme
 * is already applied or posts an event carrying the chosen theme so a subscriber can apply it.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.util.Log;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

class QuickThemeClickListener implements View.OnClickListener {
    final QuickThemeAdapter adapter;
    final Themes theme;

    QuickThemeClickListener(QuickThemeAdapter adapter, Themes theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker2.getInstance(adapter.context).logEvent(adapter.context, "Swipe Screen", "Swipe Screen", "Select Theme Item In Quick Theme");
        // The comparison reads the stored active theme when clicked, not when bound, so a tile
        // bound before a theme change still takes the right branch.
        if (PlayerPreferences.getActiveThemeName(adapter.context).equals(theme.getTheme_id())) {
            ToastUtils.showShortToast(adapter.context, theme.getTitle() + " " + adapter.context.getString(R.string.has_been_applied));
        } else {
            Log.e("changeTheme", "onClick: Qucik theme adapter" );
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_set_active_theme_from_quick_theme", theme));
        }
    }
}
