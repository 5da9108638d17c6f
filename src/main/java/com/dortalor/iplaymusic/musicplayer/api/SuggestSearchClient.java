package com.dortalor.iplaymusic.musicplayer.api;

import android.content.Context;

import c.ax;
import c.az;

import e.ba;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one SuggestSearchService for the process; later calls ignore their context.
 */
public class SuggestSearchClient {
    private static SuggestSearchService instance;

    public static SuggestSearchService getService(Context context) {
        if (instance == null) {
            az builder = new ax().y();
            builder.b(15, TimeUnit.SECONDS);
            builder.a(10, TimeUnit.SECONDS);
            builder.c(10, TimeUnit.SECONDS);
            builder.a(new c.d_2(context.getCacheDir(), 50 * 1024 * 1024)); // 50 MiB cache
            // Unlike the other clients here, this one passes e.a.b.a_2.a() and a fixed address
            // instead of e.a.a.a_2.a() and a decrypted one.
            instance = new ba()
                    .a(builder.a())
                    .a(e.a.b.a_2.a())
                    .a("http://google.com/complete/")
                    .a()
                    .a(SuggestSearchService.class);
        }
        return instance;
    }
}
