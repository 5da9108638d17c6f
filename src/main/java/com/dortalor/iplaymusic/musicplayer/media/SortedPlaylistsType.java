/*
 * Gson type token for decoding the saved sorted playlist list from JSON.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;

import java.util.ArrayList;

final class SortedPlaylistsType extends TypeToken<ArrayList<PlaylistEntity>> {

}
