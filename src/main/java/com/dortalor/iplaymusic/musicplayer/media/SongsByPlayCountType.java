/*
 * Gson type token for decoding the saved play-count song list from JSON.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.ArrayList;

final class SongsByPlayCountType extends TypeToken<ArrayList<SongEntity>> {

}
