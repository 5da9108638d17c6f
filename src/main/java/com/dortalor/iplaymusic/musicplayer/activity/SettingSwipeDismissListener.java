/*
 * After the swipe-type popup closes, fades the dim cover and shows the stored swipe show type as
 * text in SettingActivity.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class SettingSwipeDismissListener implements PopupWindow.OnDismissListener {
    final SettingActivity activity;

    SettingSwipeDismissListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onDismiss() {
        ViewAnimations.fadeOut(activity.coverDimLayout, 400L);
        int swipeShowType = PlayerPreferences.getSelectedShowType(activity);
        // 0 means invisible swipe area and 1 means visible swipe area; any other value, for
        // example 2, shows the floating icon label.
        if (swipeShowType == 0) {
            activity.swipeShowTypeText.setText(R.string.invisible_swipe_area);
        } else if (swipeShowType == 1) {
            activity.swipeShowTypeText.setText(R.string.visible_swipe_area);
        } else {
            activity.swipeShowTypeText.setText(R.string.show_floating_icon);
        }
    }
}
