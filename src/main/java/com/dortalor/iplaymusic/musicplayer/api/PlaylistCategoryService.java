package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

/**
 * Its element type, PlaylistCategory, is also what PlaylistsByCategoryService returns.
 */
public interface PlaylistCategoryService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<PlaylistCategory>> fetchPlaylistCategories(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
