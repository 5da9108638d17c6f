/*
 * Reacts to the SwipeLayout's sliding panels. While the quick-theme drag panel moves, it sets a
 * cover's alpha and may start a spin slide-in. When the main sliding panel expands, collapses or
 * starts dragging, it sets isSwipeLocked and switches the music filter and the now-playing swipe
 * effect. playbackActive, which the top filter open and close listeners set, decides which of
 * those two is enabled after a collapse.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.SpinAnimator;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final SwipeLayout layout;

    PanelSlideListener(SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (panel == layout.dragQuickThemeLayout) {
            // The cover's alpha follows the slide offset directly, so the cover grows more opaque
            // as the panel opens.
            layout.quickThemeCover.setAlpha(slideOffset);
            if (layout.isSwipeLocked) {
                // The spin starts only while swiping is locked and the offset is strictly between
                // 0 and 0.2, so offsets of 0.05 and 0.15 each request it.
                if (slideOffset > 0 && slideOffset < 0.2) {
                    SpinAnimator spinAnimator = SpinAnimator.getInstance();
                    spinAnimator.slideIn(layout.quickThemeContainer, layout.topRopeLayout, 1500, layout.getResources().getDimensionPixelSize(R.dimen._20sdp));
                }
            }
        }
    }

    @Override
    public void onPanelStateChanged(
            View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (panel == layout.slidingPanel) {
            switch (newState) {
                case EXPANDED:
                    // The lock set here is what lets onPanelSlide start the spin slide-in.
                    layout.isSwipeLocked = true;
                    layout.musicFilterView.setFilterEnabled(false);
                    layout.nowPlayingView.setEnableEffectSwipeNowPlaying(false);

                    AnalyticsTracker2.getInstance(layout.context).logEvent(layout.context, "Swipe Screen", "Swipe Screen", "Show Quick Theme Screen");
                    break;

                case COLLAPSED:
                    layout.isSwipeLocked = false;
                    layout.quickThemeCover.setVisibility(View.GONE);

                    if (!layout.playbackActive) {
                        layout.musicFilterView.setFilterEnabled(false);

                        layout.nowPlayingView.setEnableEffectSwipeNowPlaying(true);
                    } else {
                        layout.musicFilterView.setFilterEnabled(true);
                        layout.nowPlayingView.setEnableEffectSwipeNowPlaying(false);
                    }
                    break;

                case DRAGGING:
                    layout.quickThemeCover.setVisibility(View.VISIBLE);
                    layout.musicFilterView.setFilterEnabled(false);
                    layout.nowPlayingView.setEnableEffectSwipeNowPlaying(false);
                    break;
                default:
                    break;
            }
        }
    }
}
