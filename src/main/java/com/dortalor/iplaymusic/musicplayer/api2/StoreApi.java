/*
 * Declares two GET requests to index.php against StoreClient's base URL. Both send all of their
 * arguments as query parameters and have no body. Gson maps their replies into a SubPackage list
 * and a StoreResponse.
 */
package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreApi {
    /**
     * The JSON reply must be an array for Gson to fill the ArrayList<SubPackage>.
     */
    @GET("index.php")
    Call<ArrayList<SubPackage>> getSubPackages(@Query("action") String action,
                                               @Query("index") String index
    );

    /**
     * Retrofit turns the int version_code into its decimal text, for example 42 becomes "42".
     */
    @GET("index.php")
    Call<StoreResponse> getStore(@Query("action") String action,
                                 @Query("index") String index,
                                 @Query("platform") String platform,
                                 @Query("android_id") String android_id,
                                 @Query("app_id") String app_id,
                                 @Query("package_name") String package_name,
                                 @Query("version_code") int version_code
    );

}
