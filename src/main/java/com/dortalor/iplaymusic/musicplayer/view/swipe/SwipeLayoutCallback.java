/*
 * Reacts to swipe menu events. An item click or a change in the item list closes the angle layout.
 * Expand and collapse completion are only logged.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.util.Log;

import com.elvodex.swipeconflict.model.SwipeItem;
import com.elvodex.swipeconflict.view.SwipeMenuListener;

import java.util.ArrayList;

class SwipeLayoutCallback implements SwipeMenuListener {
    final SwipeLayout swipeLayout;

    SwipeLayoutCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onExpandComplete() {
        Log.e("SwipeLayout", "onExpandComplete: ");
    }

    @Override
    public void onCollapseComplete() {
        Log.e("SwipeLayout", "onCollapseComplete: ");
    }

    @Override
    public void onItemClick(SwipeItem item) {
        // Any click closes the layout. Which item was clicked makes no difference here.
        this.swipeLayout.angleLayout.close();
    }

    @Override
    public void onItemsChanged(ArrayList<SwipeItem> items) {
        // The layout is closed before actionsMenu is refreshed.
        this.swipeLayout.angleLayout.close();
        this.swipeLayout.actionsMenu.refresh();
    }
}
