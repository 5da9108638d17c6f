package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

/**
 * categoryId is an int and can never be null, unlike index and action.
 */
public interface PlaylistsByCategoryService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<PlaylistCategory>> fetchPlaylistsByCategory(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action, @e.b.t(a = "categoryid") int categoryId);
}
