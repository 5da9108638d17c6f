/*
 * Declares a GET to index.php returning a JSON array of PlaylistCategory. The int categoryId is
 * sent under the lowercase name categoryid, so 7 adds categoryid=7.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaylistsByCategoryService {
    @GET("index.php")
    Call<ArrayList<PlaylistCategory>> fetchPlaylistsByCategory(@Query("index") String index, @Query("action") String action, @Query("categoryid") int categoryId);
}
