/*
 * Adds every checked song of an AddSongToPlaylistView to that view's playlist through
 * MediaStoreUtils, one insert per song. Then it fades the view's dim layout out over 200 ms and
 * hides the view. All the state it reads is held by that view.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class AddSongToPlaylistCallback implements TaskCallback2 {


    @Override
    public void runTask() {
        for (SongEntity song : this.view.songs) {
            // Unchecked songs are skipped, so if nothing is checked no playlist write happens.
            if (song.isChecked())
                MediaStoreUtils.addSongToPlaylist(this.view.context, this.view.playlist.getId(), song.getIdSong().longValue());
        }
    }

    @Override
    public void onTaskComplete() {
        ViewAnimations.fadeOutGone(this.view.dimLayout, 200L);
        this.view.hide(this.view);
    }

    AddSongToPlaylistCallback(AddSongToPlaylistView view) {
        this.view = view;
    }

    final AddSongToPlaylistView view;
}
