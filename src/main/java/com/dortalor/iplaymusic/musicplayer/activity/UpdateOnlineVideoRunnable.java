/*
 * Starts playback of the online playlist. It refreshes the PlaylistOnlineFragment at pager index
 * 3, posts on_update_current_video_list, has PlayMusicOnlineService load and play, rebuilds the
 * shuffle order when shuffle is on, and expands the sliding panel.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.fragment.home.PlaylistOnlineFragment;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;

class UpdateOnlineVideoRunnable implements Runnable {
    final MainActivity activity;

    UpdateOnlineVideoRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // A failed refresh is only printed; playback still goes ahead.
        try {
            ((PlaylistOnlineFragment) activity.onlinePagerAdapter.getFragments().get(3)).refreshPlaylists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        // Requires an existing online service instance.
        PlayMusicOnlineService.getInstance().loadAndPlay();
        if (PlayerPreferences.isShuffle(activity)) {
            PlayMusicOnlineService.getInstance().createShuffleIndexList();
        }
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
