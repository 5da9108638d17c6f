/*
 * Announces a theme setup with a toast, closes the angle layout, and after 500 ms runs
 * ThemeActivateRunnable to apply the theme.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.os.Handler;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

class ThemeSetupRunnable implements Runnable {
    final SwipeLayout layout;
    final EventBusEntity entity;

    ThemeSetupRunnable(SwipeLayout layout, EventBusEntity entity) {
        this.layout = layout;
        this.entity = entity;
    }

    @Override
    public void run() {
        // The message joins three parts with single spaces: the please_wait_while text, the theme
        // title, then the is_setup text.
        ToastUtils.showShortToast(this.layout.context, this.layout.context.getString(R.string.please_wait_while) + " " + this.entity.getThemes().getTitle() + " " + this.layout.context.getString(R.string.is_setup));
        // The Handler created next binds to the calling thread's looper. The 500 ms delay
        // separates closing the layout from applying the theme.
        this.layout.angleLayout.close();
        (new Handler()).postDelayed(new ThemeActivateRunnable(this), 500L);
    }
}
