/*
 * Updates SwipeLayout state around the top filter's close animation. At the start it disables the
 * now-playing swipe effect and the filter while a track index is set. At the end it restores the
 * collapsed filter layout, resets the filter button icon and cover, and clears the playback flags.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.Animator;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ScaleBounceAnimations;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

/**
 * Define listener when close top filter
 */
class TopFilterCloseListener implements Animator.AnimatorListener {
    final SwipeLayout layout;

    TopFilterCloseListener(SwipeLayout layout) {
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
        layout.playbackActive = false;

        // The hidden top layout comes back only when not closing; it bounces in unless
        // playbackStarted was set, in which case it is shown at once.
        if (!layout.isClosing && layout.topLayout.getVisibility() != View.VISIBLE) {
            if (!layout.playbackStarted) {
                ScaleBounceAnimations.bounceInWithScale(layout.topLayout, 400);
            } else {
                layout.topLayout.setVisibility(View.VISIBLE);
            }
        }

        layout.musicFilterView.setFilterEnabled(false);

        layout.playbackStarted = false;

        // isClosing holds back the now-playing view for one close and is then cleared, so the next
        // close behaves normally.
        if (!layout.isClosing) {
            layout.nowPlayingView.setNowPlayingVisible(true);
        } else {
            layout.isClosing = false;
        }

        // Height and translation are reset to collapsedOffset only when the measured height
        // differs from it.
        if (layout.filterPartial.getMeasuredHeight() != layout.collapsedOffset) {
            layout.filterPartial.setHeigh(layout.collapsedOffset);

            layout.filterPartial.requestLayout();

            layout.filterContainer.setTranslationY(-layout.collapsedOffset);
        }

        layout.openFilterButton.setImageResource(R.drawable.ic_swipe_filter_expand);

        layout.filterCover.setVisibility(View.GONE);
        // With heightState 0, SwipeAnimatorRunnable next targets the collapsed offset.
        layout.heightState = 0;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
