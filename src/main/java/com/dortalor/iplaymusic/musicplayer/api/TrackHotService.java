/*
 * Declares a GET to index.php sending index and action as query parameters. The JSON array reply
 * is read into a list of TrackHotResponse.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackHotService {
    @GET("index.php")
    Call<ArrayList<TrackHotResponse>> fetchTrackHot(@Query("index") String index, @Query("action") String action);
}
