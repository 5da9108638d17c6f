/*
 * Fixed set of eight music category constants with no fields or behaviour.
 */
package com.dortalor.iplaymusic.musicplayer.model;

public enum MusicCategory {
    ALL_SONGS
    , ALBUM
    , SINGER
    , PLAYLIST
    , NEW_SONGS
    , HOT_PLAYLIST
    , SINGER_ONLINE
    , MY_PLAYLIST_ONLINE
}
