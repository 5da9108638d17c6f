package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.TrendingKeyWordResponse;

import java.util.ArrayList;

/**
 * The names index and action come from the annotations; the Java parameter names are not used.
 */
public interface TrendingKeyWordService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<TrendingKeyWordResponse>> fetchTrendingKeywords(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
