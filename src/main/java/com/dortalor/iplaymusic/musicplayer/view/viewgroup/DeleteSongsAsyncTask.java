/*
 * Deletes the checked songs of an EditPlayListView's playlist on a background thread. Back on the
 * UI thread, it drops the same songs from the view's list and adapter. It shows the empty-state
 * text when nothing is left, and posts an event when the playlist is named exactly Favorites.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

class DeleteSongsAsyncTask extends AsyncTask<Void, Void, Void> {
    final EditPlayListView view;

    @Override
    protected Void doInBackground(Void... params) {
        view.removeCheckedSongs(view.playlist.getId());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

       ViewAnimations.fadeOutGone(view.dimLayout, 200L);
        // With checked A and B and unchecked C, A is removed at index 0. B then shifts to 0 and is
        // removed there, and C stays at 0. The adapter therefore gets notifyItemRemoved(0) twice.
        for (int i = 0; i < view.songs.size(); i++) {
            if (view.songs.get(i).isChecked()) {
                view.songs.remove(i);
                view.adapter.notifyItemRemoved(i);
                // step back so the item shifted into this slot is checked too
                i--;
            }
        }
        if (view.songs.size() == 0) {
            ViewAnimations.fadeIn(view.noSongText, 300L);
            ViewAnimations.fadeOutGone(view.songList, 300L);
        }
        if (view.playlist.getName().equals("Favorites"))
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_deleted_song_from_favorites"));
    }

    DeleteSongsAsyncTask(EditPlayListView view) {
        this.view = view;
    }
}
