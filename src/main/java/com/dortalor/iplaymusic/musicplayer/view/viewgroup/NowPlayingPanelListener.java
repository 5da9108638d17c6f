package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.view.View;

class NowPlayingPanelListener implements com.sothree.slidinguppanel.f {
    final NowPlayingView nowPlayingView;

    NowPlayingPanelListener(NowPlayingView nowPlayingView) {
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    public void a(View panel, float slideOffset) {
    }

    @Override
    public void a(View panel, com.sothree.slidinguppanel.g previousState, com.sothree.slidinguppanel.g newState) {
        // The adapter is attached only on the first EXPANDED state, because later expansions see a
        // non-null adapter.
        if (newState == com.sothree.slidinguppanel.g.EXPANDED && this.nowPlayingView.viewPager.getAdapter() == null) {
            this.nowPlayingView.viewPager.setAdapter(this.nowPlayingView.pagerAdapter);
            // Keeps one page on each side of the current one.
            this.nowPlayingView.viewPager.setOffscreenPageLimit(1);
        }

    }
}
