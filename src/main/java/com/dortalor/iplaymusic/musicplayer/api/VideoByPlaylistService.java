/*
 * Declares a GET to index.php returning a JSON array of VideoResponse. The playlistId string goes
 * out under the lowercase name playlistid, alongside index and action.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoByPlaylistService {
    @GET("index.php")
    Call<ArrayList<VideoResponse>> fetchVideosByPlaylist(@Query("index") String index, @Query("action") String action, @Query("playlistid") String playlistId);
}
