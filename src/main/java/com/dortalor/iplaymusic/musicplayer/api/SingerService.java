package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.SingerResponse;

import java.util.ArrayList;

/**
 * The names index and action come from the annotations; the Java parameter names are not used.
 */
public interface SingerService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<SingerResponse>> fetchSingers(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
