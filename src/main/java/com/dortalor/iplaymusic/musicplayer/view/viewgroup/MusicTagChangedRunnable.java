/*
 * Runs on the UI thread once the edited song file has been rescanned. It posts a tag-changed event
 * carrying the song, fades out the dim background, hides the editor and shows a confirmation
 * toast.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class MusicTagChangedRunnable implements Runnable {
    final MediaScanCompletedListener task;

    @Override
    public void run() {
        // The song posted is the object EditMusicTagSaveCallback already updated with the new
        // title, album and artist, so subscribers see the new values.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_music_tag_changed", this.task.view.song));
        ViewAnimations.fadeOutGone(this.task.view.dimBackground, 200L);
        this.task.view.hide();
        ToastUtils.showShortToast(this.task.view.context, this.task.view.context.getString(R.string.music_tag_changed));
    }

    MusicTagChangedRunnable(MediaScanCompletedListener task) {
        this.task = task;
    }
}
