/*
 * Declares a GET to index.php returning a JSON array of VideoResponse. The chartsId string is sent
 * under the lowercase name chartsid, alongside index and action.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoByChartService {
    @GET("index.php")
    Call<ArrayList<VideoResponse>> fetchVideosByChart(@Query("index") String index, @Query("action") String action, @Query("chartsid") String chartsId);
}
