/*
 * Updates SwipeLayout state around the top filter's open animation. While a track index other than
 * -1 is set, the start disables the now-playing swipe effect and the filter, and the end
 * re-enables the filter with the ic_swipe_filter icon. With no such track, the end only shows
 * ic_swipe_filter_expand. The end also marks playback active and logs an analytics event.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

/**
 * Define listener when open top filter
 */
class TopFilterOpenListener implements Animator.AnimatorListener {
    final SwipeLayout layout;

    TopFilterOpenListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PlayMusicLocalService.getInstance() != null
                && PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
            layout.nowPlayingView.setEnableEffectSwipeNowPlaying(false);
            layout.musicFilterView.setFilterEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Set even when no track is loaded; PanelSlideListener reads it when its panel collapses.
        layout.playbackActive = true;

        if (PlayMusicLocalService.getInstance() != null
                && PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
            layout.openFilterButton.setImageResource(R.drawable.ic_swipe_filter);

            layout.musicFilterView.setFilterEnabled(true);

            layout.nowPlayingView.setEnableEffectSwipeNowPlaying(false);
        } else {
            layout.openFilterButton.setImageResource(R.drawable.ic_swipe_filter_expand);
        }

        AnalyticsTracker2.getInstance(layout.context).logEvent(layout.context, "Swipe Screen", "Swipe Screen", "Open Top Filter Screen");
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
