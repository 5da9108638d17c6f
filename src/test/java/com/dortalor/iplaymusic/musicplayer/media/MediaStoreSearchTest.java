package com.dortalor.iplaymusic.musicplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device search ignores accents and case on both sides, for songs, albums, artists and
 * playlists, and still tells different words apart.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreSearchTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    @Test
    public void searchIgnoresAccentsAndCase() throws Exception {
        Context context = AppHost.install();
        AppHost.addSong("Café", "Zoë Nuñez", "Crème Brûlée", 60);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 60);
        MediaStoreUtils.createOrClearPlaylist(context, "Été Mix");
        MediaStoreUtils.createOrClearPlaylist(context, "Workout");

        assertEquals("Café", MediaStoreUtils.searchSongs(context, "cafe").get(0).getNameSong());
        assertEquals(1, MediaStoreUtils.searchSongs(context, "CAFÉ").size());
        assertEquals("Crème Brûlée", MediaStoreUtils.searchAlbums(context, "creme brulee").get(0).getNameAlbum());
        assertEquals("Zoë Nuñez", MediaStoreUtils.searchArtists(context, "zoe nunez").get(0).getNameArtist());
        assertEquals("Été Mix", MediaStoreUtils.searchPlaylists(context, "ete").get(0).getName());
        // "cafe" is no part of the other names; "caff" is no part of "Café"
        assertEquals(1, MediaStoreUtils.searchSongs(context, "cafe").size());
        assertTrue(MediaStoreUtils.searchSongs(context, "caff").isEmpty());
        assertEquals(1, MediaStoreUtils.searchPlaylists(context, "mix").size());
    }
}
