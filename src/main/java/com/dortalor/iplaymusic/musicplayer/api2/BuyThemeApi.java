package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.buytheme.BuyThemeResponse;

import e.b.c_2;
import e.b.e_2;
import e.b.o;
import e.b.t;
import e.h;

/**
 * Same fields as BuyIapApi except theme_id in place of iap_id. All parameters are Strings, so a
 * swapped pair still compiles; keep this order.
 */
public interface BuyThemeApi {
    /**
     * orderId, client_time and sig use c_2; every other field uses t.
     */
    @o(a = "index.php")
    @e_2
    h<BuyThemeResponse> buyTheme(@t(a = "action") String action,
                                 @t(a = "index") String index,
                                 @t(a = "android_id") String android_id,
                                 @t(a = "platform") String platform,
                                 @t(a = "app_id") String app_id,
                                 @t(a = "theme_id") String theme_id,
                                 @c_2(a = "orderId") String orderId,
                                 @t(a = "packageName") String packageName,
                                 @t(a = "productId") String productId,
                                 @t(a = "purchaseTime") String purchaseTime,
                                 @t(a = "purchaseState") String purchaseState,
                                 @t(a = "purchaseToken") String purchaseToken,
                                 @t(a = "developerPayload") String developerPayload,
                                 @c_2(a = "client_time") String client_time,
                                 @c_2(a = "sig") String sig
    );
}
