package com.dortalor.iplaymusic.musicplayer.api2;

import android.content.Context;

import c.ax;
import c.az;

import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;

import e.ba;

import java.util.concurrent.TimeUnit;

public class BuyIapClient {
    private static BuyIapApi service = null;

    /**
     * Built on the first call and returned unchanged afterwards; the context is read only then,
     * for its cache directory.
     */
    public static BuyIapApi getBuyIapApi(Context context) {
        if (service == null) {
            az okBuilder = new ax().y();
            okBuilder.b(15, TimeUnit.SECONDS);
            okBuilder.a(10, TimeUnit.SECONDS);
            okBuilder.c(10, TimeUnit.SECONDS);
            // 50 * 1024 * 1024 = 52,428,800 bytes under getCacheDir().
            okBuilder.a(new c.d_2(context.getCacheDir(), 50 * 1024 * 1024));
            // server address is kept encrypted
            service = new ba()
                    .a(okBuilder.a())
                    .a(e.a.a.a_2.a())
                    .a(CryptoUtils.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11")).a()
                    .a(BuyIapApi.class);
            return service;
        } else {
            return service;
        }
    }
}
