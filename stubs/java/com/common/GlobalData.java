// Stand-in for com.common (a private library, no artifact): data shared across the app's screens.
package com.common;

import android.graphics.Bitmap;

public class GlobalData {
    /** The cover art last loaded for the playing song (set by the now-playing views). */
    public static Bitmap cachedCoverArt;
}
