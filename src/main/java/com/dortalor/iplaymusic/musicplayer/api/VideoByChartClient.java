/*
 * Lazily creates a Retrofit proxy for VideoByChartService over OkHttp with set timeouts and a
 * dedicated disk cache. The proxy is stored statically and returned unchanged on later calls.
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

public class VideoByChartClient {
    /**
     * Null before the first getService call; then the shared proxy.
     */
    private static VideoByChartService instance;

    /**
     * The context is consulted only while building, for the cache directory.
     */
    public static VideoByChartService getService(Context context) {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            // Any request that runs past these limits fails with a timeout error instead of
            // blocking further.
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.cache(new Cache(new File(context.getCacheDir(), "video_by_chart_http"), 50 * 1024 * 1024)); // 50 MiB cache

            instance = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "YOUR_DECRYPTION_KEY")))
                    .build()
                    .create(VideoByChartService.class);
        }
        return instance;
    }
}
