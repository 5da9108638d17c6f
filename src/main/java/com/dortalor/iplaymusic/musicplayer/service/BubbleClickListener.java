/*
 * Opens the swipe layout of the running SwipeService when the bubble is clicked, and does nothing
 * while SwipeService has no instance.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import com.dortalor.iplaymusic.musicplayer.view.bubble.BubbleLayout;
import com.dortalor.iplaymusic.musicplayer.view.bubble.OnBubbleClickListener;

class BubbleClickListener implements OnBubbleClickListener {
    final BubblesService service;

    BubbleClickListener(BubblesService bubblesService) {
        this.service = bubblesService;
    }

    @Override
    public void onBubbleClicked(BubbleLayout bubbleView) {
        if (SwipeService.getInstance() != null) {
            SwipeService.getInstance().getSwipeLayout().open();
        }
    }
}
