/*
 * Process-wide static state that other classes read and write directly; only openSwipeView has a
 * setter, and defaultMode starts at 1.
 */
package com.dortalor.iplaymusic.musicplayer.model;

import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;

public class AppState {

    public static int defaultMode = 1;
    public static boolean languageChanged;
    public static StoreResponse storeResponse;
    public static int counter;
    public static boolean openSwipeView;

    public static void setOpenSwipeView(boolean openSwipeView) {
        AppState.openSwipeView = openSwipeView;
    }

}
