/*
 * Applies the theme carried by the setup task's event entity, then broadcasts on EventBus that the
 * active theme was set.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;

import org.greenrobot.eventbus.EventBus;

class ThemeActivateRunnable implements Runnable {
    final ThemeSetupRunnable task;

    ThemeActivateRunnable(ThemeSetupRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The theme id is read from the entity when this runs, half a second after the setup task
        // was scheduled.
        ThemeManager.reapplyTheme(this.task.layout.context, this.task.entity.getThemes().getTheme_id());
        // Posted only after reapplyTheme returns.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_set_active_theme"));
    }
}
