package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;

/**
 * Unlike the other services, this method carries e.b.e_2 and e.b.o, and client_time and sig are
 * tagged with e.b.c_2 instead of e.b.t.
 */
public interface DetailSingerService {
    @e.b.e_2
    @e.b.o(a = "index.php")
    e.h<DetailSingerResponse> fetchSingerDetail(
            @e.b.t(a = "index") String index,
            @e.b.t(a = "action") String action,
            @e.b.t(a = "q") String query,
            @e.b.t(a = "pageToken") String pageToken,
            @e.b.t(a = "android_id") String androidId,
            @e.b.c_2(a = "client_time") String clientTime,
            @e.b.c_2(a = "sig") String sig);
}
