package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;

import java.util.ArrayList;

/**
 * The names index and action come from the annotations; the Java parameter names are not used.
 */
public interface TrackHotService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<TrackHotResponse>> fetchTrackHot(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
