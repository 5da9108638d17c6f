package com.dortalor.iplaymusic.musicplayer.api;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.ApiKey;

/**
 * Tag names come from the annotation values, so renaming the Java parameters changes nothing.
 */
public interface ApiKeyService {
    @e.b.f(a = "index.php")
    e.h<ApiKey> fetchApiKey(@e.b.t(a = "index") String index, @e.b.t(a = "action") String action);
}
