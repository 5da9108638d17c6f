// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): what FloatingActionsMenu reports.
package com.elvodex.swipeconflict.view;

import com.elvodex.swipeconflict.model.SwipeItem;

import java.util.ArrayList;

public interface SwipeMenuListener {
    void onExpandComplete();

    void onCollapseComplete();

    void onItemClick(SwipeItem item);

    void onItemsChanged(ArrayList<SwipeItem> items);
}
