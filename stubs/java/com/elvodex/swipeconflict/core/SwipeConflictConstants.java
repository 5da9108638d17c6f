// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): its broadcast actions.
package com.elvodex.swipeconflict.core;

public final class SwipeConflictConstants {
    /** Sent to an app whose swipe screen must give way to another app's. */
    public static final String ACTION_DISABLE_SWIPE = "com.elvodex.swipeconflict.ACTION_DISABLE_SWIPE";
    /** Sent to an app whose swipe screen may come back. */
    public static final String ACTION_ENABLE_SWIPE = "com.elvodex.swipeconflict.ACTION_ENABLE_SWIPE";

    private SwipeConflictConstants() {
    }
}
