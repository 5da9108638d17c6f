// Stand-in for the swipe-conflict library (com.elvodex.swipeconflict, private, no artifact): another app with a swipe screen.
package com.elvodex.swipeconflict.model;

public class SwipeItem {
    private final String packageName;
    private final String title;

    public SwipeItem(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }
}
