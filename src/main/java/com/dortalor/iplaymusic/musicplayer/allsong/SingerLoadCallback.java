/*
 * Lets SingerLoadTask tell a listener that an artist load began, then hand it the loaded list.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;

import java.util.ArrayList;

public interface SingerLoadCallback {

    void onLoadStart();

    void onLoadFinished(ArrayList<ArtistEntity> artists);
}
