/*
 * Builds a small MediaStore through AppHost and checks what MediaStoreUtils and PlayerPreferences
 * return from it. The store holds three songs that count, a 20-second clip and a ringtone. The
 * tests cover the All Songs orders by title, date added, play count and last play, the albums and
 * artists grouped from the counted songs, and how the chosen music folders narrow both. setUp
 * gives each song its own date_added through added, so the recent order is fixed, and each test
 * starts from a fresh install that tearDown removes.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The sorting and grouping rules of the local library (MediaStoreUtils): which songs count, the
 * orders of the All Songs spinner, and the albums and artists built from the songs.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreLibraryTest {
    private Context context;
    /**
     * Ids of the three songs that count, kept so the tests can play, move or look them up.
     */
    private long morning;
    private long river;
    private long night;

    @Before
    public void setUp() throws Exception {
        context = AppHost.install();
        // Dates added are 100, 300 and 200 for Morning, River and Night, so newest first gives
        // River, Night, Morning; the clip's 400 would lead if it counted.
        morning = added(AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185), 100);
        river = added(AppHost.addSong("River Song", "Ann Vale", "First Album", 203), 300);
        night = added(AppHost.addSong("Night Drive", "Bo O'Lind", "Second Album", 241), 200);
        // not music to the app: a 20 s clip alone on its album, and a ringtone
        added(AppHost.addSong("Short Clip", "Cy Short", "Clips", 20), 400);
        // The ringtone sits on First Album by Ann Vale, so the ringtone rule is tested inside an
        // album and an artist that otherwise count.
        Uri bell = AppHost.addSong("Bell", "Ann Vale", "First Album", 60);
        ContentValues ringtone = new ContentValues();
        ringtone.put("is_ringtone", 1);
        context.getContentResolver().update(bell, ringtone, null, null);
    }

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /** Sets the song's date_added (seconds) and returns its id. */
    private long added(Uri song, long seconds) {
        ContentValues values = new ContentValues();
        values.put("date_added", seconds);
        context.getContentResolver().update(song, values, null, null);
        // The id is read from the Uri's last path segment, so the Uri must be a row Uri ending in
        // the numeric id.
        return Long.parseLong(song.getLastPathSegment());
    }

    private static List<String> titles(List<SongEntity> songs) {
        List<String> titles = new ArrayList<>();
        for (SongEntity song : songs) {
            titles.add(song.getNameSong());
        }
        return titles;
    }

    @Test
    public void songOrdersSkipShortSongsAndRingtones() {
        // Titles come in alphabetical order, and both Short Clip and Bell are absent, which checks
        // both filters at once.
        assertEquals("[Morning Light, Night Drive, River Song]", titles(MediaStoreUtils.getSongs(context)).toString());
        assertEquals("[River Song, Night Drive, Morning Light]", titles(MediaStoreUtils.getRecentSongs(context)).toString());

        // plays: Night twice, Morning once; River was played last, Night first
        MediaStoreUtils.incrementPlayCount(context, night);
        MediaStoreUtils.incrementPlayCount(context, morning);
        MediaStoreUtils.incrementPlayCount(context, night);
        for (long id : new long[]{night, morning, river}) {
            // Each step advances the main looper's clock by one second before stamping, so the
            // three last-played times differ and River, stamped last, is the most recent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MediaStoreUtils.updateLastPlayed(context, id);
        }
        // The expected play counts are Night 2, Morning 1 and River 0, which fixes the by-count
        // order Night, Morning, River.
        List<SongEntity> byCount = PlayerPreferences.getAllSongsByPlayCount(context);
        assertEquals("[Night Drive, Morning Light, River Song]", titles(byCount).toString());
        // The entity carries the stored count, not only its rank.
        assertEquals(2, byCount.get(0).getPlayCount());
        assertEquals("[River Song, Morning Light, Night Drive]",
                titles(PlayerPreferences.getAllSongsByLastPlay(context)).toString());
    }

    @Test
    public void albumsAndArtistsAreGroupedFromTheSongs() {
        ArrayList<AlbumEntity> albums = MediaStoreUtils.getAlbums(context);
        // Only two albums: Clips drops out because its only song is the 20-second clip.
        assertEquals(2, albums.size());
        assertEquals("First Album", albums.get(0).getNameAlbum());
        assertEquals("Second Album", albums.get(1).getNameAlbum());
        // an album's songs are only its songs that count (not the ringtone on First Album)
        assertEquals("[Morning Light, River Song]",
                titles(MediaStoreUtils.getSongsByAlbumId(context, albums.get(0).getIdAlbum())).toString());
        assertEquals("[Night Drive]", titles(MediaStoreUtils.getSongsByAlbumId(context, albums.get(1).getIdAlbum())).toString());

        ArrayList<ArtistEntity> artists = MediaStoreUtils.getArtists(context);
        // Cy Short has no counted song, so only two artists remain, listed alphabetically.
        assertEquals(2, artists.size());
        assertEquals("Ann Vale", artists.get(0).getNameArtist());
        assertEquals("Bo O'Lind", artists.get(1).getNameArtist());
        // Ann Vale has three rows, but only Morning Light and River Song count.
        assertEquals(2, MediaStoreUtils.searchSongsByArtist(context, "Ann Vale").size());
        assertEquals("[Night Drive]", titles(MediaStoreUtils.searchSongsByArtist(context, "Bo O'Lind")).toString());
    }

    @Test
    public void albumsAndArtistsFollowTheChosenMusicFolders() {
        File other = new File(Environment.getExternalStorageDirectory(), "Other");
        ContentValues moved = new ContentValues();
        // Moves Night Drive's file path under an Other folder of external storage, leaving the
        // other songs' paths unchanged.
        moved.put("_data", new File(other, "Night_Drive.mp3").getPath());
        context.getContentResolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, night), moved, null, null);
        // The First Album id is read before the folder filter is set, because afterwards getAlbums
        // no longer lists that album.
        long firstAlbum = MediaStoreUtils.getAlbums(context).get(0).getIdAlbum();
        ArrayList<MusicFolderEntity> folders = new ArrayList<>();
        folders.add(new MusicFolderEntity(other.getPath()));
        // From here on, only songs under Other count, which leaves Night Drive alone.
        PlayerPreferences.setMusicFolders(context, folders);

        ArrayList<AlbumEntity> albums = MediaStoreUtils.getAlbums(context);
        assertEquals(1, albums.size());
        assertEquals("Second Album", albums.get(0).getNameAlbum());
        ArrayList<ArtistEntity> artists = MediaStoreUtils.getArtists(context);
        assertEquals(1, artists.size());
        assertEquals("Bo O'Lind", artists.get(0).getNameArtist());
        // Asked by id, the album yields no songs when none of them lie in the chosen folders.
        assertEquals(0, MediaStoreUtils.getSongsByAlbumId(context, firstAlbum).size());
        assertEquals(0, MediaStoreUtils.searchSongsByArtist(context, "Ann Vale").size());
    }
}
