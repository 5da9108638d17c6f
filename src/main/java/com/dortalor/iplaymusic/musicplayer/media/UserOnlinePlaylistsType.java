/*
 * Gson type token for decoding the saved list of online playlists from JSON.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.google.gson.reflect.TypeToken;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;

import java.util.ArrayList;

final class UserOnlinePlaylistsType extends
		TypeToken<ArrayList<PlaylistOnlineEntity>> {

}
