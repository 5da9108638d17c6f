/*
 * Initialises NowPlayingView in two stages. doInBackground fetches the local and online player
 * service singletons and builds the pager adapter. onPostExecute, on the main thread, then sets
 * the shuffle icon and play/pause state and calls updateRepeatAndBackground. The fields set in the
 * background step are read here and by NowPlayingPanelListener, which attaches pagerAdapter when
 * the panel first expands.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.MainPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class NowPlayingInitTask extends AsyncTask<Void, Void, Void> {
    final NowPlayingView nowPlayingView;

    NowPlayingInitTask(NowPlayingView nowPlayingView) {
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.nowPlayingView.localService = PlayMusicLocalService.getInstance();
        this.nowPlayingView.onlineService = PlayMusicOnlineService.getInstance();
        // The context must be an AppCompatActivity; otherwise the cast throws and the task fails
        // before onPostExecute.
        this.nowPlayingView.pagerAdapter = new MainPagerAdapter(((AppCompatActivity) this.nowPlayingView.context).getSupportFragmentManager());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The shuffle icon reflects the stored preference, not the player's current state.
        if (PlayerPreferences.isShuffle(this.nowPlayingView.context)) {
            this.nowPlayingView.shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
        } else {
            this.nowPlayingView.shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
        }

        // An AppState.counter of 0 takes the play state from the local player; any other value
        // takes it from the online service.
        if (AppState.counter == 0) {
            if (this.nowPlayingView.localService != null && this.nowPlayingView.localService.getPlayer().isPlaying()) {
                // State 2 is set while playing, and state 1 when stopped or when the service is
                // null.
                this.nowPlayingView.playPauseDrawable.setState(2);
            } else {
                this.nowPlayingView.playPauseDrawable.setState(1);
            }
        } else if (this.nowPlayingView.onlineService != null && this.nowPlayingView.onlineService.isPlaying()) {
            this.nowPlayingView.playPauseDrawable.setState(2);
        } else {
            this.nowPlayingView.playPauseDrawable.setState(1);
        }

        this.nowPlayingView.updateRepeatAndBackground();
    }
}
