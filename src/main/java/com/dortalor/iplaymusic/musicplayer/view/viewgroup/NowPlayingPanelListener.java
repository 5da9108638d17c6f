package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class NowPlayingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final NowPlayingView nowPlayingView;

    NowPlayingPanelListener(NowPlayingView nowPlayingView) {
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // The null-adapter check makes this run only until an adapter is attached. If the init
        // task has not yet created pagerAdapter, null is set and the next expansion tries again.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && this.nowPlayingView.playingPager.getAdapter() == null) {
            this.nowPlayingView.playingPager.setAdapter(this.nowPlayingView.pagerAdapter);
            // With one offscreen page, the neighbouring page on each side stays created.
            this.nowPlayingView.playingPager.setOffscreenPageLimit(1);
        }

    }
}
