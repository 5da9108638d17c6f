/*
 * After the effect popup closes, fades the dim cover and updates selectedEffectText from the
 * stored effect type.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class SettingThemeDismissListener implements PopupWindow.OnDismissListener {
    final SettingActivity activity;

    SettingThemeDismissListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onDismiss() {
        ViewAnimations.fadeOut(activity.coverDimLayout, 400L);
        int selectedEffect = PlayerPreferences.getSelectedEffectType(activity);
        // Type 0 shows the visualizer label and type 1 the default theme title; any other value
        // leaves the previous text in place.
        if (selectedEffect == 0) {
            activity.selectedEffectText.setText(R.string.visualizer);
        } else if (selectedEffect == 1) {
            activity.selectedEffectText.setText(R.string.default_title_theme);
        }
    }
}
