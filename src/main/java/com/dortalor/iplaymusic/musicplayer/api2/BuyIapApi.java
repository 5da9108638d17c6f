package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;

import e.b.c_2;
import e.b.e_2;
import e.b.o;
import e.b.t;
import e.h;

/**
 * Purchase report for an in-app item. Every parameter is a String, so swapped arguments still
 * compile; callers must pass values in exactly this order.
 */
public interface BuyIapApi {
    /**
     * orderId, client_time and sig carry c_2 while the rest carry t; keep each annotation with its
     * name.
     */
    @o(a = "index.php")
    @e_2
    h<BuyIAPResponse> buyIap(@t(a = "action") String action,
                             @t(a = "index") String index,
                             @t(a = "android_id") String android_id,
                             @t(a = "platform") String platform,
                             @t(a = "app_id") String app_id,
                             @t(a = "iap_id") String iap_id,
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
