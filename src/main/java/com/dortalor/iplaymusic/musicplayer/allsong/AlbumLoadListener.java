/*
 * Pair of callbacks that an AlbumLoadTask calls on the main thread, one before loading albums and
 * one with the result.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

public interface AlbumLoadListener {
    void onLoadStart();

    void onLoadFinished(ArrayList<AlbumEntity> albums);
}
