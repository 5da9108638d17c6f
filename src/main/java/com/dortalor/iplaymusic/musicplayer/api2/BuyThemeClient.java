/*
 * Creates the BuyThemeApi on first request and caches it in a static field. It uses OkHttp with
 * 15-second read and 10-second connect and write timeouts, a private disk cache, and Gson for
 * JSON. Later calls get the stored instance.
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

public class BuyThemeClient {
    /**
     * Stays null until the first getBuyThemeApi call and is never reset afterwards.
     */
    private static BuyThemeApi service = null;

    /**
     * The context matters only while service is null, since it just supplies getCacheDir() for the
     * cache folder.
     */
    public static BuyThemeApi getBuyThemeApi(Context context) {
        if (service == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
            okBuilder.readTimeout(15, TimeUnit.SECONDS);
            okBuilder.connectTimeout(10, TimeUnit.SECONDS);
            okBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Cache limit 52,428,800 bytes (50 MiB), in its own buy_theme_http folder, because
            // OkHttp wants one Cache per directory.
            okBuilder.cache(new Cache(new File(context.getCacheDir(), "buy_theme_http"), 50 * 1024 * 1024));
            // server address is kept encrypted
            service = new Retrofit.Builder()
                    .client(okBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build()
                    .create(BuyThemeApi.class);
            // Retrofit would reject a base URL whose path lacks a trailing '/', and index.php is
            // resolved against it.
            return service;
        } else {
            return service;
        }
    }
}
