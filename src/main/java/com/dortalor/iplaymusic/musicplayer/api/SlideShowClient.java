package com.dortalor.iplaymusic.musicplayer.api;

import android.content.Context;

import c.ax;
import c.az;

import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;

import e.ba;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one SlideShowService for the process, created on the first call.
 */
public class SlideShowClient {
    private static SlideShowService instance;

    public static SlideShowService getService(Context context) {
        // Later calls ignore context; if building throws, instance stays null and the next call
        // tries again.
        if (instance == null) {
            az builder = new ax().y();
            builder.b(15, TimeUnit.SECONDS);
            builder.a(10, TimeUnit.SECONDS);
            builder.c(10, TimeUnit.SECONDS);
            builder.a(new c.d_2(context.getCacheDir(), 50 * 1024 * 1024)); // 50 MiB cache

            instance = new ba()
                    .a(builder.a())
                    .a(e.a.a.a_2.a())
                    .a(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "YOUR_DECRYPTION_KEY"))
                    .a()
                    .a(SlideShowService.class);
        }
        return instance;
    }
}
