/*
 * Declares one GET to index.php that sends index and action as query parameters and reads the JSON
 * reply as an ApiKey.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.ApiKey;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiKeyService {
    @GET("index.php")
    Call<ApiKey> fetchApiKey(@Query("index") String index, @Query("action") String action);
}
