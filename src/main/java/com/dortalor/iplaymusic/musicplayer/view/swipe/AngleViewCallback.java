/*
 * Listener for AngleView events: expand and collapse, swipe progress for each index, the end of a
 * swipe in each direction, item selection, swipe enabling and reset.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;

public interface AngleViewCallback {
    void onExpand();

    void onSwipeProgress(int index, float progress);

    void onItemSelected(AngleItemCommon item);

    void onSwipeEnabled(boolean enabled);

    void onCollapse();

    void onSwipeLeftEnd();

    void onSwipeRightEnd();

    void onReset();
}
