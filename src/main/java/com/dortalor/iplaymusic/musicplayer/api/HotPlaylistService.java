package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.HotPlaylistResponse;

import java.util.ArrayList;

/**
 * limit and skip are ints, so callers can never pass null for them.
 */
public interface HotPlaylistService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<HotPlaylistResponse>> fetchHotPlaylists(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action, @e.b.t(a = "limit") int limit, @e.b.t(a = "skip") int skip);
}
