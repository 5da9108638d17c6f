/*
 * Creates a Retrofit proxy for HotPlaylistService on the first getService call and caches it
 * statically. It uses OkHttp with fixed timeouts, a Gson converter and its own disk cache.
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

public class HotPlaylistClient {
    /**
     * Null until first use; afterwards the same proxy is handed to every caller.
     */
    private static HotPlaylistService instance;

    /**
     * Only the first call needs the context, for the cache directory; later calls ignore it.
     */
    public static HotPlaylistService getService(Context context) {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.cache(new Cache(new File(context.getCacheDir(), "hot_playlist_http"), 50 * 1024 * 1024)); // 50 MiB cache

            // If building throws, for example in decrypt, the field stays null and the next call
            // tries again.
            instance = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ServerAddress.server(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "YOUR_DECRYPTION_KEY")))
                    .build()
                    .create(HotPlaylistService.class);
        }
        return instance;
    }
}
