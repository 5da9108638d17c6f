package com.dortalor.iplaymusic.musicplayer.api2;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.CountSearchToDayResponse;

import e.b.c_2;
import e.b.e_2;
import e.b.o;
import e.b.t;
import e.h;

public interface CountSearchApi {
    /**
     * Unlike the purchase calls, client_time here uses t and only sig uses c_2. Index comes before
     * action.
     */
    @o(a = "index.php")
    @e_2
    h<CountSearchToDayResponse> countSearchToday(
            @t(a = "index") String index,
            @t(a = "action") String action,
            @t(a = "android_id") String android_id,
            @t(a = "client_time") String client_time,
            @c_2(a = "sig") String sig);
}
