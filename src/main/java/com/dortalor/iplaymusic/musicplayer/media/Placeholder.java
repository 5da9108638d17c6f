/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dortalor.iplaymusic.musicplayer.media;

class Placeholder {
}
