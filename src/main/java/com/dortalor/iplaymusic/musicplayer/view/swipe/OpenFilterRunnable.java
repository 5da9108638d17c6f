package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;

/**
 * Posted 200 ms after the wheel comes out with a track loaded, once the top view has bounced in:
 * the filter stays collapsed under the now-playing view, with the button offering to expand it.
 */
class OpenFilterRunnable implements Runnable {
    final SwipeLayout layout;

    OpenFilterRunnable(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // An open filter, or a wheel already going away, is left as it is.
        if (layout.playbackActive || layout.isClosing) {
            return;
        }
        layout.topLayout.setVisibility(View.VISIBLE);
        layout.nowPlayingView.setNowPlayingVisible(true);
        layout.openFilterButton.setImageResource(R.drawable.ic_swipe_filter_expand);
    }
}
