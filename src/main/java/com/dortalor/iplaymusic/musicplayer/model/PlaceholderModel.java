/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.dortalor.iplaymusic.musicplayer.model;

public class PlaceholderModel {
}
