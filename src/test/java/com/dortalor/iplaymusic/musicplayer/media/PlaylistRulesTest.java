/*
 * Exercises the playlist rules of MediaStoreUtils against a fresh AppHost install holding two
 * songs. It covers local playlists found by name, their members, clearing, renaming and deleting,
 * and the sorted list PlayerPreferences keeps. It also checks the played-order rule on an
 * in-memory list and the online playlist list. The tests read each local playlist's id by name
 * through getPlaylistIdByName after creating it.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules of the playlists in MediaStoreUtils: names, members and their order, renames, deletes
 * and the played order of the local ones, and the ids of the online ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistRulesTest {
    private Context context;
    private ContentResolver resolver;
    /**
     * Ids parsed from the last path segment of the Uris that AppHost returns.
     */
    private long morning;
    private long river;

    @Before
    public void setUp() throws Exception {
        context = AppHost.install();
        resolver = context.getContentResolver();
        morning = Long.parseLong(AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185).getLastPathSegment());
        river = Long.parseLong(AppHost.addSong("River Song", "Ann Vale", "First Album", 203).getLastPathSegment());
    }

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /**
     * Joins the names with a trailing semicolon after each, so an empty list gives "" and each
     * expected string shows both order and count.
     */
    private static String names(ArrayList<PlaylistEntity> playlists) {
        StringBuilder names = new StringBuilder();
        for (PlaylistEntity playlist : playlists) {
            names.append(playlist.getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void membersAndClearingKeepFavoritesApart() throws Exception {
        // Calling ensureFavoritesPlaylist again after adding a member must not empty Favorites,
        // which the isSongInPlaylist check confirms.
        MediaStoreUtils.ensureFavoritesPlaylist(context);
        long favorites = MediaStoreUtils.getPlaylistIdByName(resolver, "Favorites");
        MediaStoreUtils.addSongToPlaylist(context, favorites, morning);
        MediaStoreUtils.ensureFavoritesPlaylist(context);
        assertTrue(MediaStoreUtils.isSongInPlaylist(context, favorites, morning));

        MediaStoreUtils.createOrClearPlaylist(context, "Road");
        long road = MediaStoreUtils.getPlaylistIdByName(resolver, "Road");
        // Favorites is not part of getPlaylists, so only Road shows.
        assertEquals("Road;", names(MediaStoreUtils.getPlaylists(context)));
        MediaStoreUtils.addSongToPlaylist(context, road, morning);
        MediaStoreUtils.addSongToPlaylist(context, road, river);
        MediaStoreUtils.addSongToPlaylist(context, road, morning);
        // Adding the same song twice makes two rows, so there are three members (the long id is
        // narrowed to int here). Removing Morning Light then reports 2, the rows it deleted, and
        // leaves River Song.
        assertEquals(3, MediaStoreUtils.getSongsInPlaylist(context, (int) road).size());
        assertEquals(2, MediaStoreUtils.removeSongFromPlaylist(context, road, morning));
        assertFalse(MediaStoreUtils.isSongInPlaylist(context, road, morning));
        assertTrue(MediaStoreUtils.isSongInPlaylist(context, road, river));

        // creating a name that exists empties that playlist and keeps its id
        MediaStoreUtils.createOrClearPlaylist(context, "Road");
        assertEquals(road, MediaStoreUtils.getPlaylistIdByName(resolver, "Road"));
        assertEquals(0, MediaStoreUtils.getSongsInPlaylist(context, (int) road).size());
        // Clearing Road does not touch Favorites, even though both held Morning Light.
        assertTrue(MediaStoreUtils.isSongInPlaylist(context, favorites, morning));

        // members keep the order they were added in, whatever their ids
        long night = Long.parseLong(AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241).getLastPathSegment());
        MediaStoreUtils.addSongToPlaylist(context, road, night);
        MediaStoreUtils.addSongToPlaylist(context, road, morning);
        ArrayList<SongEntity> members = MediaStoreUtils.getSongsInPlaylist(context, (int) road);
        assertEquals("Night Drive", members.get(0).getNameSong());
        assertEquals("Morning Light", members.get(1).getNameSong());
    }

    @Test
    public void renameOntoAnotherNameReplacesItAndDeleteRemovesIt() {
        MediaStoreUtils.createOrClearPlaylist(context, "Road");
        MediaStoreUtils.createOrClearPlaylist(context, "Trip");
        long road = MediaStoreUtils.getPlaylistIdByName(resolver, "Road");
        long trip = MediaStoreUtils.getPlaylistIdByName(resolver, "Trip");
        MediaStoreUtils.addSongToPlaylist(context, road, river);
        // Before the rename, the saved sorted list holds both Road and Trip, so its size
        // afterwards shows that the replaced entry is dropped.
        PlayerPreferences.setSortedPlaylists(context, MediaStoreUtils.getPlaylists(context));

        // Trip is renamed onto the taken name Road. The name now maps to Trip's id, the old Road
        // and its member are gone, and one playlist remains both in the store and in the saved
        // list.
        MediaStoreUtils.renamePlaylist(context, trip, "Road");
        assertEquals(trip, MediaStoreUtils.getPlaylistIdByName(resolver, "Road"));
        assertEquals("Road;", names(MediaStoreUtils.getPlaylists(context)));
        assertFalse(MediaStoreUtils.isSongInPlaylist(context, road, river));
        assertEquals(1, PlayerPreferences.getSortedPlaylists(context).size());

        // Deleting by id removes the playlist from the store and from the saved sorted list alike.
        MediaStoreUtils.deletePlaylist(context, trip);
        assertEquals("", names(MediaStoreUtils.getPlaylists(context)));
        assertEquals(0, PlayerPreferences.getSortedPlaylists(context).size());
    }

    @Test
    public void playedPlaylistGoesToTheTopAndTheRestByLastPlay() {
        // Ids 1 to 3 with lastPlay 10, 20 and 30 for Old, Newer and Newest.
        ArrayList<PlaylistEntity> playlists = new ArrayList<>();
        String[] names = {"Old", "Newer", "Newest"};
        for (int i = 0; i < names.length; i++) {
            PlaylistEntity playlist = new PlaylistEntity();
            playlist.setId(i + 1);
            playlist.setName(names[i]);
            playlist.setLastPlay(10 * (i + 1));
            playlists.add(playlist);
        }
        // Marking id 1 puts Old first with a play count of 1 and orders the rest by lastPlay
        // descending, Newest (30) before Newer (20). The list is sorted in place, and the same
        // order is saved in PlayerPreferences.
        MediaStoreUtils.markPlaylistPlayed(context, playlists, 1);
        assertEquals("Old;Newest;Newer;", names(playlists));
        assertEquals(1, playlists.get(0).getPlayCount());
        assertEquals("Old;Newest;Newer;", names(PlayerPreferences.getSortedPlaylists(context)));

        // a playlist left out of the list, as Favorites is, adds no row
        MediaStoreUtils.markPlaylistPlayed(context, playlists, 99);
        assertEquals("Old;Newest;Newer;", names(PlayerPreferences.getSortedPlaylists(context)));
    }

    @Test
    public void onlinePlaylistIdsStayTheirPositionsAfterARemove() {
        // The online list starts with Favorites at position 0, so Road and Trip take 1 and 2.
        // Removing id 1 drops Road, Home is appended, and the entry at index 2 is then Home, which
        // is renamed Away.
        MediaStoreUtils.createOnlinePlaylist(context, "Road");
        MediaStoreUtils.createOnlinePlaylist(context, "Trip");
        MediaStoreUtils.removeOnlinePlaylist(context, 1);
        MediaStoreUtils.createOnlinePlaylist(context, "Home");
        ArrayList<PlaylistOnlineEntity> online = PlayerPreferences.getUserOnlinePlaylists(context);
        MediaStoreUtils.renameOnlinePlaylist(context, online.get(2).getId(), "Away");
        StringBuilder names = new StringBuilder();
        for (PlaylistOnlineEntity playlist : PlayerPreferences.getUserOnlinePlaylists(context)) {
            names.append(playlist.getName()).append(';');
        }
        assertEquals("Favorites;Trip;Away;", names.toString());
    }
}
