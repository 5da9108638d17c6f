/*
 * Declares the Retrofit request that reports a theme purchase. It is a form-encoded POST to
 * index.php, relative to BuyThemeClient's base URL, and its JSON reply becomes a BuyThemeResponse.
 * Its parameters match the in-app purchase call except that theme_id replaces iap_id.
 */
package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.buytheme.BuyThemeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BuyThemeApi {
    /**
     * orderId, client_time and sig use @Field; every other field uses @Query.
     */
    @POST("index.php")
    @FormUrlEncoded
    Call<BuyThemeResponse> buyTheme(@Query("action") String action,
                                    @Query("index") String index,
                                    @Query("android_id") String android_id,
                                    @Query("platform") String platform,
                                    @Query("app_id") String app_id,
                                    @Query("theme_id") String theme_id,
                                    @Field("orderId") String orderId,
                                    @Query("packageName") String packageName,
                                    @Query("productId") String productId,
                                    @Query("purchaseTime") String purchaseTime,
                                    @Query("purchaseState") String purchaseState,
                                    @Query("purchaseToken") String purchaseToken,
                                    @Query("developerPayload") String developerPayload,
                                    @Field("client_time") String client_time,
                                    @Field("sig") String sig
    );
}
