/*
 * Declares a GET to index.php with index and action query parameters. The reply must be a JSON
 * array, read as a list of HomeTopSingerResponse.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeTopSingerService {
    @GET("index.php")
    Call<ArrayList<HomeTopSingerResponse>> fetchTopSingers(@Query("index") String index, @Query("action") String action);
}
