package com.dortalor.iplaymusic.musicplayer.api;

import android.content.Context;

import c.ax;
import c.az;

import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;

import e.ba;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one ApiKeyService for the process, created on the first getService call.
 */
public class ApiKeyClient {
    private static ApiKeyService instance;

    public static ApiKeyService getService(Context context) {
        if (instance == null) {
            az builder = new ax().y();
            // 15 with TimeUnit.SECONDS is 15,000 ms; each 10 below is 10,000 ms.
            builder.b(15, TimeUnit.SECONDS);
            builder.a(10, TimeUnit.SECONDS);
            builder.c(10, TimeUnit.SECONDS);
            builder.a(new c.d_2(context.getCacheDir(), 50 * 1024 * 1024)); // 50 MiB cache

            // Assigned only after the whole chain returns, so a throw leaves instance null.
            instance = new ba()
                    .a(builder.a())
                    .a(e.a.a.a_2.a())
                    .a(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "YOUR_DECRYPTION_KEY"))
                    .a()
                    .a(ApiKeyService.class);
        }
        return instance;
    }
}
