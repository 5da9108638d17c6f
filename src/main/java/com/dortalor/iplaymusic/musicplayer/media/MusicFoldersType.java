/*
 * Gson type token for decoding stored JSON into a list of music folders.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;

import java.util.ArrayList;

final class MusicFoldersType extends TypeToken<ArrayList<MusicFolderEntity>> {

}
