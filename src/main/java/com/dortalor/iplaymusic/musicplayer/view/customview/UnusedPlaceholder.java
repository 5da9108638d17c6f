/*
 * A package-private class with only an empty constructor, holding no state or behavior.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

class UnusedPlaceholder {
    UnusedPlaceholder() {
    }
}
