/*
 * Declares for Retrofit the one request that reports an in-app purchase: a form-encoded POST to
 * index.php, resolved against the base URL set in BuyIapClient, whose JSON reply the Gson
 * converter there maps into BuyIAPResponse.
 */
package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BuyIapApi {
    /**
     * orderId, client_time and sig carry @Field while the rest carry @Query; keep each annotation with its
     * name.
     */
    @POST("index.php")
    @FormUrlEncoded
    Call<BuyIAPResponse> buyIap(@Query("action") String action,
                                @Query("index") String index,
                                @Query("android_id") String android_id,
                                @Query("platform") String platform,
                                @Query("app_id") String app_id,
                                @Query("iap_id") String iap_id,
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
