/*
 * Creates once a Retrofit proxy for SuggestSearchService on OkHttp with the same timeouts as the
 * other clients and its own disk cache. XML replies are parsed into objects, and the stored proxy
 * serves every later call.
 */
package com.dortalor.iplaymusic.musicplayer.api;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class SuggestSearchClient {
    /**
     * Null until the first getService call builds the proxy.
     */
    private static SuggestSearchService instance;

    /**
     * Only the first call uses the context, and only for the cache directory; later contexts are
     * ignored.
     */
    public static SuggestSearchService getService(Context context) {
        if (instance == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // The suggest_search_http directory keeps these cached XML replies apart from the
            // other clients' caches, capped at 52,428,800 bytes.
            builder.cache(new Cache(new File(context.getCacheDir(), "suggest_search_http"), 50 * 1024 * 1024)); // 50 MiB cache
            // Unlike the other clients here, this one passes SimpleXmlConverterFactory.create() and a fixed address
            // instead of GsonConverterFactory.create() and a decrypted one.
            instance = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .baseUrl(ServerAddress.suggest("http://google.com/complete/"))
                    .build()
                    .create(SuggestSearchService.class);
        }
        return instance;
    }
}
