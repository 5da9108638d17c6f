/*
 * Declares a GET to index.php with index and action as query parameters. It reads the JSON array
 * reply as a list of TrendingKeyWordResponse.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.TrendingKeyWordResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrendingKeyWordService {
    @GET("index.php")
    Call<ArrayList<TrendingKeyWordResponse>> fetchTrendingKeywords(@Query("index") String index, @Query("action") String action);
}
