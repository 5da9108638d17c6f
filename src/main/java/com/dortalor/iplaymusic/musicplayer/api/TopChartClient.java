/*
 * Lazily builds a Retrofit proxy for TopChartService with OkHttp timeouts, a Gson converter and a
 * dedicated disk cache. The proxy is kept in a static field and returned on every later call.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TopChartClient {
    /**
     * Null until getService assigns the built proxy.
     */
    private static TopChartService instance;

    /**
     * The context is read solely on the first call, to place the cache.
     */
    public static TopChartService getService(Context context) {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.cache(new Cache(new File(context.getCacheDir(), "top_chart_http"), 50 * 1024 * 1024)); // 50 MiB cache

            // The base address is computed from CryptoUtils.decrypt and ServerAddress.server just
            // once, when the proxy is built; if that throws, the field stays null.
            instance = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "YOUR_DECRYPTION_KEY")))
                    .build()
                    .create(TopChartService.class);
        }
        return instance;
    }
}
