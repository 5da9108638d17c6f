/*
 * Asks the fourth fragment of MainActivity's online pager, cast to PlaylistOnlineFragment, to
 * refresh its playlists. Any failure, such as a missing page or a different type, is printed and
 * ignored.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.fragment.home.PlaylistOnlineFragment;

class ReloadFragmentDelayedRunnable implements Runnable {
    final MainActivity activity;

    ReloadFragmentDelayedRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            ((PlaylistOnlineFragment) activity.onlinePagerAdapter.getFragments().get(3)).refreshPlaylists();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
