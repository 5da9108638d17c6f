/*
 * Handles taps on the final tile of the quick-theme list by posting an open-store action string on
 * the default EventBus, and leaves the response to whatever subscriber handles that action.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class OpenStoreClickListener implements View.OnClickListener {
    final QuickThemeAdapter adapter;

    OpenStoreClickListener(QuickThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_store_from_quick_theme"));
    }
}
