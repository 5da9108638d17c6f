/*
 * Declares a GET to the relative path search with q and output as query parameters. The XML reply
 * is read as a SuggestCompleteSearch.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.SuggestCompleteSearch;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SuggestSearchService {
    @GET("search")
    Call<SuggestCompleteSearch> fetchSuggestions(@Query("q") String query, @Query("output") String output);
}
