/*
 * Gson type token for decoding stored JSON into a string list.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ScannedMusicType extends TypeToken<ArrayList<String>> {

}
