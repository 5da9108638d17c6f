/*
 * Declares a GET to index.php that returns a JSON array of HotPlaylistResponse. The ints go out as
 * decimal text, so limit 20 and skip 40 add limit=20&skip=40.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.HotPlaylistResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotPlaylistService {
    @GET("index.php")
    Call<ArrayList<HotPlaylistResponse>> fetchHotPlaylists(@Query("index") String index, @Query("action") String action, @Query("limit") int limit, @Query("skip") int skip);
}
