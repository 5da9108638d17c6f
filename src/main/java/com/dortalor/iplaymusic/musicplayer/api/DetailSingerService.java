package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Unlike the other services, this method carries @FormUrlEncoded and @POST, and client_time and sig are
 * tagged with @Field instead of @Query.
 */
public interface DetailSingerService {
    @FormUrlEncoded
    @POST("index.php")
    Call<DetailSingerResponse> fetchSingerDetail(
            @Query("index") String index,
            @Query("action") String action,
            @Query("q") String query,
            @Query("pageToken") String pageToken,
            @Query("android_id") String androidId,
            @Field("client_time") String clientTime,
            @Field("sig") String sig);
}
