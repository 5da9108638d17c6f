/*
 * Applies a pending language switch when a SettingActivity popup closes. The recreate runs later
 * through ActivityRecreateRunnable, which reaches the activity through this listener's field.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;
import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

/**
 * On dismiss, fades the dim cover and, only when AppState.languageChanged is set, reapplies the locale
 * and recreates the activity.
 */
class SettingFloatingDismissListener implements PopupWindow.OnDismissListener {
    final SettingActivity activity;

    SettingFloatingDismissListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onDismiss() {
        ViewAnimations.fadeOut(activity.coverDimLayout, 400L);
        if (AppState.languageChanged) {
            LocaleContextWrapper.setLocale(activity, PlayerPreferences.getSelectedLanguage(activity));
            // A SwipeService instance is stopped only when swipe is enabled; a null instance is
            // skipped.
            if (PlayerPreferences.isSwipeEnabled(activity)) {
                SwipeService swipeService = SwipeService.getInstance();
                if (swipeService != null) {
                    swipeService.stopSelf();
                }
            }
            // The 400 ms delay equals the fade duration above, so the cover finishes fading before
            // the activity is recreated.
            new Handler().postDelayed(new ActivityRecreateRunnable(this), 400);
        }
    }
}
