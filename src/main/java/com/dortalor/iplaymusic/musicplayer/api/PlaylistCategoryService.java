/*
 * Declares a GET to index.php with index and action as query parameters. The JSON array reply is
 * read into a list of PlaylistCategory.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaylistCategoryService {
    @GET("index.php")
    Call<ArrayList<PlaylistCategory>> fetchPlaylistCategories(@Query("index") String index, @Query("action") String action);
}
