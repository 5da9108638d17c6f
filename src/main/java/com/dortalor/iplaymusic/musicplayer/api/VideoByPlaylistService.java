package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;

import java.util.ArrayList;

/**
 * Returns the same VideoResponse type as VideoByChartService; playlistId is a String and may be
 * null.
 */
public interface VideoByPlaylistService {
    @e.b.f(a = "index.php")
    e.h<ArrayList<VideoResponse>> fetchVideosByPlaylist(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action, @e.b.t(a = "playlistid") String playlistId);
}
