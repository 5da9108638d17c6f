/*
 * Looks up a drawable's resource id by its name.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;

public class ResourceHelper {

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

}
