package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;

import java.util.ArrayList;

/**
 * The names index and action come from the annotations; the Java parameter names are not used.
 */
public interface NewSongsService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<NewSongsResponse>> fetchNewSongs(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
