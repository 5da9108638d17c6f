/*
 * Declares the Retrofit request sent at app start. It is a form-encoded POST to index.php carrying
 * device and app values, with the JSON answer mapped into StartAppResponse. Unlike the purchase
 * requests, it sends no sig parameter.
 */
package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StartAppApi {
    /**
     * Only user_type and client_time carry @Field.
     */
    @POST("index.php")
    @FormUrlEncoded
    Call<StartAppResponse> startApp(@Query("action") String action,
                                    @Query("index") String index,
                                    @Query("android_id") String android_id,
                                    @Query("api_version") String api_version,
                                    @Query("carrier") String carrier,
                                    @Query("kernel") String kernel,
                                    @Query("model") String model,
                                    @Query("version_code") String version_code,
                                    @Query("platform") String platform,
                                    @Query("cpu") String cpu,
                                    @Query("app_id") String app_id,
                                    @Query("referrer") String referrer,
                                    @Query("package_name") String package_name,
                                    @Field("user_type") String user_type,
                                    @Field("client_time") String client_time
    );

}
