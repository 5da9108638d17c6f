/*
 * Lazily creates one StoreApi with OkHttp timeouts, a store_http disk cache and Gson, then returns
 * that stored instance on every call.
 */
package com.dortalor.iplaymusic.musicplayer.api2;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreClient {
    /**
     * Static and set only once, on the first call that finds it null.
     */
    private static StoreApi service = null;

    /**
     * Only the first call's context is used, to find the cache directory.
     */
    public static StoreApi getStoreApi(Context context) {
        if (service == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
            okBuilder.readTimeout(15, TimeUnit.SECONDS);
            okBuilder.connectTimeout(10, TimeUnit.SECONDS);
            okBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Both StoreApi methods are GETs, which OkHttp can answer from this cache as the
            // server's cache headers allow. The limit is 52,428,800 bytes.
            okBuilder.cache(new Cache(new File(context.getCacheDir(), "store_http"), 50 * 1024 * 1024));
            // server address is kept encrypted
            service = new Retrofit.Builder()
                    .client(okBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build()
                    .create(StoreApi.class);
            return service;
        } else {
            return service;
        }
    }
}
