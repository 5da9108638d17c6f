package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.SuggestCompleteSearch;

/**
 * The names q and output come from the annotations; the Java parameter names are not used.
 */
public interface SuggestSearchService {
    @e.b.f(a = "search")
    e.h<SuggestCompleteSearch> fetchSuggestions(@e.b.t(a = "q") String query, @e.b.t(a = "output") String output);
}
