// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): the conflict check, second entry point.
package com.elvodex.swipeconflict.core;

import android.content.Context;

/**
 * Answers from the same list of swipe apps as SwipeConflictManager (empty here: no server).
 */
public class SwipeConflictLibrary2 {
    private static SwipeConflictLibrary2 instance;

    public static synchronized SwipeConflictLibrary2 getInstance() {
        if (instance == null) {
            instance = new SwipeConflictLibrary2();
        }
        return instance;
    }

    public boolean hasConflictingApp(Context context) {
        return SwipeConflictManager.getInstance().hasConflict(context);
    }
}
