package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.CountSearchToDayResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CountSearchApi {
    /**
     * Unlike the purchase calls, client_time here uses @Query and only sig uses @Field. Index comes before
     * action.
     */
    @POST("index.php")
    @FormUrlEncoded
    Call<CountSearchToDayResponse> countSearchToday(
            @Query("index") String index,
            @Query("action") String action,
            @Query("android_id") String android_id,
            @Query("client_time") String client_time,
            @Field("sig") String sig);
}
