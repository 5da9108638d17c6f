/*
 * Declares an empty final class with no members, fields or behavior.
 */
package com.dortalor.iplaymusic.musicplayer;

public final class MusicPlayerRoot
{
}
