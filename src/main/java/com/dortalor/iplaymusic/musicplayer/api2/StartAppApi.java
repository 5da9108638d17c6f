package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;

import e.b.c_2;
import e.b.e_2;
import e.b.o;
import e.b.t;
import e.h;

/**
 * No sig field, unlike the purchase and search calls. Fifteen String parameters in a fixed order;
 * a swapped pair compiles without error.
 */
public interface StartAppApi {
    /**
     * Only user_type and client_time carry c_2.
     */
    @o(a = "index.php")
    @e_2
    h<StartAppResponse> startApp(@t(a = "action") String action,
                                 @t(a = "index") String index,
                                 @t(a = "android_id") String android_id,
                                 @t(a = "api_version") String api_version,
                                 @t(a = "carrier") String carrier,
                                 @t(a = "kernel") String kernel,
                                 @t(a = "model") String model,
                                 @t(a = "version_code") String version_code,
                                 @t(a = "platform") String platform,
                                 @t(a = "cpu") String cpu,
                                 @t(a = "app_id") String app_id,
                                 @t(a = "referrer") String referrer,
                                 @t(a = "package_name") String package_name,
                                 @c_2(a = "user_type") String user_type,
                                 @c_2(a = "client_time") String client_time
    );

}
