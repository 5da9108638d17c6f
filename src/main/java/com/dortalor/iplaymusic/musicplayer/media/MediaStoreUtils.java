/*
 * Reads the device's audio library through MediaStore and keeps the app's own stored lists in
 * PlayerPreferences in step with it. Song, album and artist lists apply one filter: no alarms,
 * notifications, ringtones or podcasts, nothing under 30 seconds, and, in the list builders, only
 * files under a checked music folder. Online playlists, play counts, last-play times and the
 * sorted playlist list are whole lists that each method reads from PlayerPreferences, changes in
 * memory and writes back in full. MediaStore playlists are read and changed through the content
 * resolver. A few helpers start intents, set the ringtone, disable a view for a while or start a
 * background task.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Static helpers with no instance state. Every value a method uses comes from its arguments, the
 * content resolver or PlayerPreferences, so results depend only on what those hold at call time.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class MediaStoreUtils {

    private static final String TAG = "com.dortalor.iplaymusic.musicplayer.i.r";

    /**
     * positionPlaylist is an index into the stored list, not a playlist id. An index out of range
     * throws before anything is saved. The video is appended even if it is already in the
     * playlist; hasVideoInOnlinePlaylist is the separate check. The returned name is read after
     * the save, from the same in-memory list.
     */
    public static String addVideoToOnlinePlaylist(Context context, int positionPlaylist, VideoEntity videoEntity) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArray = PlayerPreferences.getUserOnlinePlaylists(context);
        userPlaylistArray.get(positionPlaylist).getVideoList().add(videoEntity);
        PlayerPreferences.setUserOnlinePlaylists(context, userPlaylistArray);
        return userPlaylistArray.get(positionPlaylist).getName();
    }

    /**
     * The new id is the list size before the add. Example: with playlists of ids 0, 1 and 2, the
     * new one gets id 3 and sits at index 3. This keeps id equal to position, which
     * removeOnlinePlaylist restores after each removal. The name is not checked for duplicates
     * here; callers use playlistExists for that.
     */
    public static void createOnlinePlaylist(Context context, String playlistName) {

        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        PlaylistOnlineEntity playlistOnlineEntity = new PlaylistOnlineEntity(userPlaylistArrays.size(), playlistName, new ArrayList<VideoEntity>());
        userPlaylistArrays.add(playlistOnlineEntity);

        PlayerPreferences.setUserOnlinePlaylists(context, userPlaylistArrays);

    }


    /**
     * Only the first video with a matching id is removed. The break right after the remove is what
     * keeps the for-each loop from failing with ConcurrentModificationException. If no video
     * matches, the playlist is saved back unchanged. The index must be valid, or get() throws
     * before the save.
     */
    public static void removeVideoFromOnlinePlaylist(Context context,
                                                     int positionInOnlinePlaylistList, String videoId) {

        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        for (VideoEntity videoEntity : userPlaylistArrays.get(positionInOnlinePlaylistList).getVideoList()) {
            if (videoEntity.getVideoId().equals(videoId)) {
                userPlaylistArrays.get(positionInOnlinePlaylistList).getVideoList().remove(videoEntity);
                break;
            }
        }
        PlayerPreferences.setUserOnlinePlaylists(context, userPlaylistArrays);

    }


    public static void removeOnlinePlaylist(Context context, int playlistIdAtIndex) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        // Matches on getId(), not on list position, despite the parameter name. The break right
        // after the remove avoids ConcurrentModificationException. An unknown id leaves the list
        // unchanged, but it is still saved. The ids are then renumbered, so each id is again its
        // list position, as the callers that use an id as an index expect.
        for (PlaylistOnlineEntity playlistOnlineEntity : userPlaylistArrays) {
            if (playlistOnlineEntity.getId() == playlistIdAtIndex) {
                userPlaylistArrays.remove(playlistOnlineEntity);
                break;
            }
        }
        for (int i = 0; i < userPlaylistArrays.size(); i++)
            userPlaylistArrays.get(i).setId(i);
        PlayerPreferences.setUserOnlinePlaylists(context, userPlaylistArrays);
    }


    /**
     * Names are compared with equals, so the match is exact and case-sensitive: "Road" and "road"
     * count as different playlists.
     */
    public static boolean playlistExists(Context context, String playlistName) {

        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        for (PlaylistOnlineEntity playlistOnlineEntity : userPlaylistArrays) {
            if (playlistOnlineEntity.getName().equals(playlistName))
                return true;
        }
        return false;
    }


    /**
     * Finds the playlist by its stored id, not by its position, and renames the first match. An
     * unknown id saves the list unchanged. A name already used by another playlist is not rejected
     * here.
     */
    public static void renameOnlinePlaylist(Context context, int playlistId, String playlistName) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);

        for (PlaylistOnlineEntity playlistOnlineEntity : userPlaylistArrays) {
            if (playlistOnlineEntity.getId() == (playlistId)) {
                playlistOnlineEntity.setName(playlistName);
                break;
            }
        }

        PlayerPreferences.setUserOnlinePlaylists(context, userPlaylistArrays);
    }

    /**
     * playlistId is used as a list index, so this depends on ids being equal to positions, as
     * createOnlinePlaylist and removeOnlinePlaylist keep them. Video ids are compared exactly.
     */
    public static boolean hasVideoInOnlinePlaylist(Context context, int playlistId, String videoId) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        for (VideoEntity videoEntity : userPlaylistArrays.get(playlistId).getVideoList()) {
            if (videoEntity.getVideoId().equals(videoId))
                return true;
        }
        return false;
    }

    /**
     * Returns the id of the first playlist whose name matches exactly, or -1 when none does. With
     * duplicate names, later playlists are never found.
     */
    public static int getOnlinePlaylistId(Context context, String playlistName) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        for (PlaylistOnlineEntity playlistOnlineEntity : userPlaylistArrays) {
            if (playlistOnlineEntity.getName().equals(playlistName))
                return playlistOnlineEntity.getId();
        }
        return -1;
    }

    /**
     * Null means no stored playlist has this id. An existing playlist always has a name here.
     */
    public static String getPlaylistNameById(Context context, int playlistId) {
        ArrayList<PlaylistOnlineEntity> userPlaylistArrays = PlayerPreferences.getUserOnlinePlaylists(context);
        for (PlaylistOnlineEntity playlistOnlineEntity : userPlaylistArrays) {
            if (playlistOnlineEntity.getId() == playlistId)
                return playlistOnlineEntity.getName();
        }
        return null;
    }


    /**
     * Unlike getSongs, this has no permission check and no music-folder filter. It queries every
     * song that passes the base filter and then keeps those whose title contains the search text.
     * The result comes back in title order.
     */
    public static ArrayList<SongEntity> searchSongs(Context context, String searchString) {
        String searchStringWithoutAccent = TextNormalizer.normalize(searchString);
        ArrayList<SongEntity> songs = new ArrayList<>();
        SongEntity songsModel;
        Cursor cursor;
        /**
         * The columns we want to retrieve about a particular song.
         */
        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };

        final String songSortOrder = MediaStore.Audio.Media.TITLE +
                " ASC";
        // Base filter for music tracks: it drops alarm, notification, ringtone and podcast rows
        // and keeps only tracks whose DURATION is at least 30000 ms. Example: a 29,500 ms clip is
        // left out and a 30,000 ms track is kept. The same clause is repeated in getSongs,
        // getRecentSongs, getSongsByAlbumId, searchSongsByArtist and the two existence checks.
        final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                MediaStore.Audio.Media.DURATION + ">= 30000";

        // query can return null, for instance when the provider is unavailable. Both the loop and
        // the close below guard against that.
        cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, songSortOrder);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String artistName, title;
                    long id, duration,albumId;
                    String display, songpath,albumName;

                    title = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.TITLE));
                    // The title is lowercased and then normalized, while the search text is
                    // normalized and then lowercased. Both sides end up lowercase, so the test is
                    // a case-insensitive substring match. A row that does not match is skipped
                    // before any other column is read.
                    if (!TextNormalizer.normalize(title.toLowerCase()).
                            contains(searchStringWithoutAccent.toLowerCase()))
                        continue;

                    songsModel = new SongEntity();
                    id = cursor.getLong(cursor.getColumnIndexOrThrow
                            (BaseColumns._ID));
                    artistName = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.Audio.AudioColumns.ARTIST));
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow
                            (MediaStore.Audio.AudioColumns.DURATION));
                    display = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                    songpath = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.Audio.AudioColumns.DATA));
                    albumName = cursor.getString(cursor.getColumnIndexOrThrow
                            (MediaStore.Audio.AudioColumns.ALBUM));

                    albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                            MediaStore.Audio.AudioColumns.ALBUM_ID));
                    songsModel.setDurationSong(duration);
                    songsModel.setDisplay(display);
                    songsModel.setNameArtist(artistName);
                    songsModel.setSongpath(songpath);
                    songsModel.setNameSong(title);
                    songsModel.setIdSong(id);
                    songsModel.setAlbum(albumName);
                    songsModel.setIdAbum(albumId);
                    // getAlbumArtUri only builds a URI from the album id; it does not check that
                    // artwork exists. Null, stored as a null string, comes only from a failure
                    // while building it.
                    Uri sArtworkUri = getAlbumArtUri(albumId);
                    songsModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                    songs.add(songsModel);
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return songs;
    }


    /**
     * Lists MediaStore playlists whose name contains the search text, in name order. Unlike
     * getPlaylists, this has no permission check and does not leave out the "Favorites" playlist.
     */
    public static ArrayList<PlaylistEntity> searchPlaylists(Context context, String searchString) {
        String searchStringWithoutAccent = TextNormalizer.normalize(searchString);
        ArrayList<PlaylistEntity> playlistModel = new ArrayList<>();

        PlaylistEntity playlistModels;

        String[] projection = {MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Playlists.NAME);
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are looked up once, before the loop, and then reused for every row.
            int id = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
            int name = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
            do {
                String playlistName = cursor.getString(name);
                if (!TextNormalizer.normalize(playlistName.toLowerCase()).
                        contains(searchStringWithoutAccent.toLowerCase()))
                    continue;

                playlistModels = new PlaylistEntity();
                playlistModels.setId(cursor.getInt(id));
                playlistModels.setName(cursor.getString(name));
                playlistModel.add(playlistModels);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return playlistModel;
    }


    /**
     * True when path lies in one of the checked folders or below it.
     */
    private static boolean isInFolders(ArrayList<MusicFolderEntity> folders, String path) {
        // Unchecked folders are ignored, so with no checked folder every path is rejected. A null
        // path never matches.
        for (MusicFolderEntity folder : folders) {
            // Adding "/" to both sides makes the test match whole path segments. Example: folder
            // /music matches /music/a.mp3 and /music itself, but not /music2/a.mp3, because
            // "/music2/a.mp3/" does not start with "/music/".
            if (folder.isChecked() && path != null && (path + "/").startsWith(folder.getFolderPath() + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The songs of a stored list (by play count or last play) whose files are under a checked music
     * folder. The stored list stays whole, so a song keeps its plays while its folder is unchecked.
     */
    public static ArrayList<SongEntity> inMusicFolders(Context context, ArrayList<SongEntity> songs) {
        // The folder settings are read once and reused for every song in the list.
        ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
        ArrayList<SongEntity> shown = new ArrayList<>();
        for (SongEntity song : songs) {
            if (isInFolders(folders, song.getSongpath()))
                shown.add(song);
        }
        return shown;
    }

    /**
     * True when a row of the cursor has its file under one of the checked music folders.
     */
    private static boolean hasSongInFolders(ArrayList<MusicFolderEntity> folders, Cursor cursor) {
        // Moves the caller's cursor, starting from the first row, and stops at the first row whose
        // DATA path lies under a checked folder. The cursor position afterwards is not meaningful;
        // both callers close the cursor right after.
        if (cursor.moveToFirst()) {
            do {
                if (isInFolders(folders, cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA))))
                    return true;
            } while (cursor.moveToNext());
        }
        return false;
    }

    /**
     * Returns an empty list unless both read and write external storage permissions are granted.
     * Otherwise it lists every song that passes the base filter and lies under a checked music
     * folder, in ascending title order.
     */
    public static ArrayList<SongEntity> getSongs(Context context) {
       ArrayList<SongEntity> songs = new ArrayList<>();
       if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
           return songs;
       }
        ContentResolver cr = context.getContentResolver();
        SongEntity songsModel;

        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };

        final String songSortOrder = MediaStore.Audio.Media.TITLE +
                " ASC";

        final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                MediaStore.Audio.Media.DURATION + ">= 30000";
        // Only songs under the folders checked in the settings' music folders are listed.
        ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
        // The brace after the query only opens a nested block. The return inside it is the
        // method's only return on this path.
        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, songSortOrder); {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String artistName, title;
                        long id, duration, albumId;
                        String display, songpath, albumName;

                        title = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.MediaColumns.TITLE));
                        songsModel = new SongEntity();
                        id = cursor.getLong(cursor.getColumnIndexOrThrow
                                (BaseColumns._ID));
                        artistName = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ARTIST));
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DURATION));
                        display = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                        songpath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DATA));
                        // The folder test runs after DATA is read but before the album columns, so
                        // skipped rows cost no more column reads.
                        if (!isInFolders(folders, songpath))
                            continue;
                        albumName = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ALBUM));
                        albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.AudioColumns.ALBUM_ID));
                        Uri sArtworkUri = getAlbumArtUri(albumId);
                        songsModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                        songsModel.setDurationSong(duration);
                        songsModel.setDisplay(display);
                        songsModel.setNameArtist(artistName);
                        songsModel.setSongpath(songpath);
                        songsModel.setNameSong(title);
                        songsModel.setIdSong(id);
                        songsModel.setAlbum(albumName);
                        songsModel.setIdAbum(albumId);
                        songs.add(songsModel);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            return songs;
        }
    }

    /**
     * Reads the NAME of the playlist with this id from the first matching row. Returns null if
     * there is no such row or the query returned null.
     */
    public static String getPlaylistName(Context context, long playlistId) {
        String name = null;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME},
                MediaStore.Audio.Playlists._ID + "=?",
                new String[]{String.valueOf(playlistId)},
                null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }


    /**
     * Stamps the current time on the first stored song with this id. If the song is not in the
     * stored list, nothing is added, but the list is still sorted and saved. The sort runs after
     * the stamp, so the changed entry moves to the place the comparator gives it.
     */
    public static void updateLastPlayed(Context context, long currentSongId) {
        ArrayList<SongEntity> allSongsByLastPlayed = PlayerPreferences.getAllSongsByLastPlay(context);
        for (SongEntity songEntity : allSongsByLastPlayed) {
            if (songEntity.getIdSong().equals(currentSongId)) {
                songEntity.setLastPlay(System.currentTimeMillis());
                break;
            }
        }
        // PlaylistLoadCallback is the Comparator that decides the stored order of this list.
        Collections.sort(allSongsByLastPlayed, new PlaylistLoadCallback());
        PlayerPreferences.setAllSongsByLastPlay(context, allSongsByLastPlayed);
    }

    /**
     * The projection lists NAME first and _ID second, so column 0 is the name and column 1 is the
     * id. The id is read as an int, matching PlaylistEntity's setter. Returns null when no
     * playlist has this id.
     */
    public static PlaylistEntity getPlaylistById(Context context, long playlistId) {
        ContentResolver resolver = context.getContentResolver();
        PlaylistEntity products = null;
        Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME, BaseColumns._ID},
                BaseColumns._ID + "=?",
                new String[]{String.valueOf(playlistId)},
                null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                products = new PlaylistEntity();
                products.setId(cursor.getInt(1));
                products.setName(cursor.getString(0));
            }
            cursor.close();
        }
        return products;
    }

    /**
     * Returns an empty list without both storage permissions. Otherwise it returns MediaStore
     * playlists newest first, by DATE_ADDED. Each row has its own try, so a row that throws, for
     * instance one whose name is null when equals is called on it, is skipped and the loop goes on
     * to the next row.
     */
    public static ArrayList<PlaylistEntity> getPlaylists(Context context) {
        ArrayList<PlaylistEntity> playlistModels = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return playlistModels;
        }
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Playlists._ID,
                MediaStore.Audio.Playlists.NAME,
                MediaStore.Audio.Playlists.DATE_ADDED};
        String sortOrder = MediaStore.Audio.Playlists.DATE_ADDED + " DESC";
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
            int name = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
            int dateAdded = cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_ADDED);
            do {
                try {
                    PlaylistEntity playlistModel = new PlaylistEntity();
                    playlistModel.setId(cursor.getInt(id));
                    playlistModel.setName(cursor.getString(name));
                    // date_added is stored in seconds
                    playlistModel.setLastPlay(cursor.getLong(dateAdded) * 1000L);
                    // the favorites playlist is listed separately
                    if (!playlistModel.getName().equals("Favorites")) {
                        playlistModels.add(playlistModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return playlistModels;
    }

    /**
     * Creates the "Favorites" playlist only when no playlist has that name. The -1 check matters
     * because createOrClearPlaylist empties a playlist that already exists, so calling it without
     * the check would wipe the favorites.
     */
    public static void ensureFavoritesPlaylist(Context context) {
        long favoritesPlaylistId = MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), "Favorites");
        if (favoritesPlaylistId == -1)
            MediaStoreUtils.createOrClearPlaylist(context, "Favorites");
    }

    /**
     * The entry is first taken out of the stored sorted playlist list, comparing ids after
     * narrowing to int, and then the MediaStore row is deleted. With an unknown id, the stored
     * list is saved unchanged and the delete affects no rows.
     */
    public static void deletePlaylist(Context context, long id) {
        ArrayList<PlaylistEntity> listModelSort = PlayerPreferences.getSortedPlaylists(context);
        for (PlaylistEntity playlistModel : listModelSort) {
            if (playlistModel.getId() == (int) id) {
                listModelSort.remove(playlistModel);
                break;
            }
        }
        PlayerPreferences.setSortedPlaylists(context, listModelSort);

        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, id);
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Adds one to the count of the first stored song with this id. The SongsLoadListener
     * comparator then re-sorts the whole list before it is saved. A song missing from the stored
     * list is not added, and its count stays untracked.
     */
    public static void incrementPlayCount(Context context, long currentSongId) {
        ArrayList<SongEntity> allSongsByPlayCount = PlayerPreferences.getAllSongsByPlayCount(context);

        for (SongEntity songEntity : allSongsByPlayCount) {
            if (songEntity.getIdSong().equals(currentSongId)) {
                songEntity.setPlayCount(songEntity.getPlayCount() + 1);
                break;
            }

        }
        Collections.sort(allSongsByPlayCount, new SongsLoadListener());
        PlayerPreferences.setAllSongsByPlayCount(context, allSongsByPlayCount);

    }


    /**
     * The name is passed as a bound selection argument, not spliced into the SQL text, so quotes
     * in a name need no escaping. Returns the id from the first matching row, or -1 when there is
     * none or the query returned null.
     */
    public static long getPlaylistIdByName(ContentResolver resolver, String name) {
        long playlistId = -1;
        Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID},
                MediaStore.Audio.PlaylistsColumns.NAME + "=?",
                new String[]{name},
                null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                playlistId = cursor.getLong(0);
            }
            cursor.close();
        }
        return playlistId;
    }

    /**
     * If no playlist has this name, it inserts a new playlist row with only the name. If one
     * exists, it deletes all of its member rows and keeps the playlist row and its id. Any
     * exception is printed and swallowed, so the caller cannot tell success from failure.
     */
    public static void createOrClearPlaylist(Context context, String playlistName) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long playlistId = getPlaylistIdByName(resolver, playlistName);
            if (playlistId == -1) {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Audio.Playlists.NAME, playlistName);
                resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
            } else {
                Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                resolver.delete(uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void addSongToPlaylist(Context context, long playlistId, long songId) {
        try {
            // The max(play_order) projection returns one row holding the highest play order in
            // the playlist, so a new member goes after every earlier one.
            String[] current = {"max(play_order)"};

            // Members of a playlist live under their own content URI, built from the playlist id
            // on the external volume.
            final Uri playlistContentUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            final Cursor playlistCursor = context.getContentResolver().query(playlistContentUri, current, null, null, null);
            if (playlistCursor != null) {
                playlistCursor.moveToFirst();
                // The new member's play order is one past the current highest. Example: members
                // with orders 1, 2 and 5 give the new song order 6. The song is added even if it
                // is already a member; isSongInPlaylist is the separate check.
                long seqid = playlistCursor.getInt(0) + 1;
                playlistCursor.close();

                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, seqid);

                values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songId);
                context.getContentResolver().insert(playlistContentUri, values);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The selection matches on AUDIO_ID, so every member row for this song is removed, including
     * repeated entries. The return value is the number of rows deleted, 0 if the song was not in
     * the playlist.
     */
    public static int removeSongFromPlaylist(Context context, long playlistId, long songId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        String selection = MediaStore.Audio.Playlists.Members.AUDIO_ID + " = " + songId;
        return resolver.delete(uri, selection, null);
    }

    /**
     * Returns an empty list without both storage permissions. Otherwise it maps each member row of
     * the playlist to a SongEntity, in the order the provider returns the rows, since no sort
     * order is given. The base filter and the folder filter are not applied here, so a playlist
     * shows all of its songs.
     */
    public static ArrayList<SongEntity> getSongsInPlaylist(Context context, int playlistId) {
        ArrayList<SongEntity> songModelList = new ArrayList<>();

        if(ActivityCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return songModelList;
        }else
        {
            final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{"_id", "audio_id", "artist", "album_id", "album", "_display_name", "duration", "_data", "date_modified", "play_order", "composer", "title"}, null, null, null);
            SongEntity songModel;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    songModel = new SongEntity();
                    // The song id comes from audio_id, the id of the audio row. The member row's
                    // own _id is not used, so this id matches the ids used everywhere else.
                    songModel.setIdSong(cursor.getLong(cursor.getColumnIndexOrThrow("audio_id")));
                    songModel.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow("album")));
                    songModel.setDisplay(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                    songModel.setDurationSong(cursor.getLong(cursor.getColumnIndexOrThrow("duration")));
                    songModel.setNameArtist(cursor.getString(cursor.getColumnIndexOrThrow("artist")));
                    songModel.setSongpath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                    songModel.setNameSong(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    songModel.setIdAbum(cursor.getLong(cursor.getColumnIndexOrThrow("album_id")));
                    Uri sArtworkUri = getAlbumArtUri(songModel.getIdAbum());
                    songModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                    songModelList.add(songModel);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        }

        return songModelList;
    }

    /**
     * Without both storage permissions, or with a negative playlist id, it answers false.
     * Otherwise it queries the member rows whose audio_id equals songId, passed as a bound
     * argument. Any row means the song is a member. Any exception also yields false.
     */
    public static boolean isSongInPlaylist(Context context, long playlistId, long songId) {
        if(ActivityCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return false;
        }else
        {
            boolean isSong = false;

            if (playlistId < 0) {
                return isSong;
            }
            long songIdFetched = -1;
            try {
                Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
                Cursor cursor = context.getContentResolver().query(
                        uri, new String[]{"audio_id"}, "audio_id =?", new String[]{"" + songId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        songIdFetched = cursor.getLong(cursor.getColumnIndexOrThrow("audio_id"));

                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();
                // songIdFetched keeps its -1 start value only when the query returned no rows, so
                // this test means "at least one member row matched".
                if (songIdFetched == -1)
                    isSong = false;
                else
                    isSong = true;

            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return isSong;
        }
    }

    /**
     * Renaming a playlist to its own current name does nothing. If another playlist already has
     * the new name, that one is removed first through deletePlaylist, which also drops it from the
     * stored sorted list. Example: renaming playlist 7 to "Road" while playlist 4 is "Road"
     * deletes playlist 4 and then renames 7. The update selects the row by concatenating the
     * numeric id into the clause.
     */
    public static void renamePlaylist(Context context, long id, String newName) {
        long existingPlaylistId = MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), newName);
        if (existingPlaylistId == id)
            return;
        else if (existingPlaylistId != -1)
            deletePlaylist(context, existingPlaylistId);
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, newName);
        context.getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values, MediaStore.Audio.Playlists._ID + "=" + id, null);
    }


    /**
     * Sends the audio file with a generic audio MIME type, its path turned into a file URI, and a
     * text extra built from a string resource. The system chooser lets the user pick the receiving
     * app.
     */
    public static void shareSongFile(Context context, String songUrl) {
        Intent share_song = new Intent(Intent.ACTION_SEND);
        share_song.setType("audio/*");
        share_song.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_song_text) + " https://link.example/app");
        share_song.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + songUrl));
        context.startActivity(Intent.createChooser(share_song, context.getString(R.string.share_song_file)));
    }

    /**
     * Builds a web search URL from the artist, the title and the localized word from
     * R.string.lyric, and opens it with ACTION_VIEW, which the device resolves, usually to a
     * browser.
     */
    public static void searchLyrics(Context context, SongEntity songsModel) {
        String SEARCH_URL = "http://www.google.com/#q=";
        String artistName = songsModel.getNameArtist();
        String songName = songsModel.getNameSong();
        String lyricsQueryStr = SEARCH_URL + artistName + " " + songName + " " + context.getString(R.string.lyric);

        Uri browserUri = Uri.parse(lyricsQueryStr);
        Intent getLyricsBrowserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
        context.startActivity(getLyricsBrowserIntent);

    }

    /**
     * The ringtone URI is the song's row in the external audio table, built from its id. Any
     * Throwable from setting it is printed and swallowed, so the caller gets no sign of failure.
     */
    public static void setRingtone(Context context, SongEntity songInfo) {
        Uri ringtoneUri = Uri.parse("content://media/external/audio/media/" + songInfo.getIdSong());
        try {

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the edited title, album and artist into the first matching entry of both stored
     * statistics lists, so those lists show the new tags. Each list is saved without re-sorting. A
     * song missing from a list leaves that list unchanged, but it is still saved.
     */
    public static void updateSongInfo(Context context, SongEntity songsModel) {
        ArrayList<SongEntity> allSongsByPlayCount = PlayerPreferences.getAllSongsByPlayCount(context);

        for (SongEntity songEntity : allSongsByPlayCount) {
            if (songEntity.getIdSong().equals(songsModel.getIdSong())) {
                songEntity.setNameSong(songsModel.getNameSong());
                songEntity.setAlbum(songsModel.getAlbum());
                songEntity.setNameArtist(songsModel.getNameArtist());
                break;
            }
        }

        PlayerPreferences.setAllSongsByPlayCount(context, allSongsByPlayCount);

        ArrayList<SongEntity> allSongsByLastPlayed = PlayerPreferences.getAllSongsByLastPlay(context);
        for (SongEntity songEntity : allSongsByLastPlayed) {
            if (songEntity.getIdSong().equals(songsModel.getIdSong())) {
                songEntity.setNameSong(songsModel.getNameSong());
                songEntity.setAlbum(songsModel.getAlbum());
                songEntity.setNameArtist(songsModel.getNameArtist());
                break;
            }
        }

        PlayerPreferences.setAllSongsByLastPlay(context, allSongsByLastPlayed);
    }


    /**
     * Disables the view and, for a ViewGroup, its direct children only; deeper descendants keep
     * their state. AddSongRunnable is scheduled to run after duration milliseconds, receiving the
     * handler and the view. A new java.util.Timer, and with it a new timer thread, is created on
     * each call.
     */
    public static void disableViewTemporarily(Handler handler, View v, int duration) {
        v.setEnabled(false);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                ((ViewGroup) v).getChildAt(i).setEnabled(false);
        new java.util.Timer().schedule(new AddSongRunnable(handler, v), duration);
    }

    /**
     * getRecentSongs is the full list of songs that pass the filters, used to add songs the
     * statistics lists do not hold yet. Each stored statistics list is read twice: counts and
     * times are reset on one read, and new songs are appended to the other, which is the one
     * saved. contains relies on SongEntity's equals to tell whether a song is already listed.
     * Without storage permission, getRecentSongs returns an empty list and nothing is appended.
     */
    public static void resetPlayStats(Context context) {
        ArrayList<SongEntity> allSongsForRefresh = getRecentSongs(context);
        ArrayList<SongEntity> sortedPlayCountList = PlayerPreferences.getAllSongsByPlayCount(context);
        ArrayList<SongEntity> playcountnewlist = PlayerPreferences.getAllSongsByPlayCount(context);
        ArrayList<SongEntity> sortedLastPlayList = PlayerPreferences.getAllSongsByLastPlay(context);
        ArrayList<SongEntity> lastPlayedNewList = PlayerPreferences.getAllSongsByLastPlay(context);
        for (SongEntity songEntity : sortedPlayCountList) {
            songEntity.setPlayCount(0);
        }
        for (SongEntity songEntity : allSongsForRefresh) {
            if (!sortedPlayCountList.contains(songEntity)) {
                playcountnewlist.add(songEntity);
            }
        }
        PlayerPreferences.setAllSongsByPlayCount(context, playcountnewlist);
        for (SongEntity songEntity : sortedLastPlayList) {
            songEntity.setLastPlay(0L);
        }
        for (SongEntity songEntity : allSongsForRefresh) {
            if (!sortedLastPlayList.contains(songEntity)) {
                lastPlayedNewList.add(songEntity);
            }
        }
        PlayerPreferences.setAllSongsByLastPlay(context, lastPlayedNewList);
    }

    /**
     * Changes the caller's list in place and saves it. The playlist with this id is taken out,
     * stamped with the current time and given one more play. The rest is sorted with the
     * DelayedRefreshRunnable comparator, and the played one is put back at index 0. Example: [A,
     * B(id 5), C] with id 5 becomes [B, then A and C in comparator order]. An unknown id just
     * sorts and saves. An empty list is not saved at all.
     */
    public static void markPlaylistPlayed(Context context, ArrayList<PlaylistEntity> listModelSort, int playlistIdAtIndex) {
        if (listModelSort.size() > 0) {
            PlaylistEntity playlistModel = null;

            for (PlaylistEntity playlistModel1 : listModelSort) {
                if (playlistModel1.getId() == playlistIdAtIndex) {
                    listModelSort.remove(playlistModel1);
                    playlistModel = playlistModel1;
                    playlistModel.setLastPlay(System.currentTimeMillis());
                    playlistModel.setPlayCount(playlistModel.getPlayCount() + 1);
                    break;
                }
            }

            Collections.sort(listModelSort, new DelayedRefreshRunnable());

            // the played playlist goes back to the top
            if (playlistModel != null)
                listModelSort.add(0, playlistModel);
            PlayerPreferences.setSortedPlaylists(context, listModelSort);
        }
    }

    /**
     * FavoriteLoadCallback is an AsyncTask. Running it on THREAD_POOL_EXECUTOR lets it run
     * alongside other AsyncTasks instead of waiting behind them on the default serial executor.
     */
    public static void runInBackground(Context context) {
        new FavoriteLoadCallback(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new
                Void[]{});
    }

    /**
     * Same permission check, base filter and music-folder filter as getSongs, but ordered by
     * DATE_ADDED descending, so the most recently added songs come first. resetPlayStats uses this
     * as its full song list.
     */
    public static ArrayList<SongEntity> getRecentSongs(Context context) {
        ArrayList<SongEntity> songs = new ArrayList<>();

        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return songs;
        }else {
            ContentResolver cr = context.getContentResolver();
            SongEntity songsModel;

            final String[] projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
            };

            final String songSortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";

            final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                    MediaStore.Audio.Media.DURATION + ">= 30000";
            ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);

            Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, songSortOrder);
            {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {

                            String artistName, title;
                            long id, duration, albumId;
                            String display, songpath, albumName;

                            title = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.MediaColumns.TITLE));
                            songsModel = new SongEntity();
                            id = cursor.getLong(cursor.getColumnIndexOrThrow
                                    (BaseColumns._ID));
                            artistName = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Audio.AudioColumns.ARTIST));
                            duration = cursor.getLong(cursor.getColumnIndexOrThrow
                                    (MediaStore.Audio.AudioColumns.DURATION));
                            display = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                            songpath = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Audio.AudioColumns.DATA));
                            if (!isInFolders(folders, songpath))
                                continue;
                            albumName = cursor.getString(cursor.getColumnIndexOrThrow
                                    (MediaStore.Audio.AudioColumns.ALBUM));
                            albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.AudioColumns.ALBUM_ID));
                            Uri sArtworkUri = getAlbumArtUri(albumId);
                            songsModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                            songsModel.setDurationSong(duration);
                            songsModel.setDisplay(display);
                            songsModel.setNameArtist(artistName);
                            songsModel.setSongpath(songpath);
                            songsModel.setNameSong(title);
                            songsModel.setIdSong(id);
                            songsModel.setAlbum(albumName);
                            songsModel.setIdAbum(albumId);
                            songs.add(songsModel);
                        } while (cursor.moveToNext());
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
            return songs;
        }
    }

    /**
     * Looks up one album by _ID, passed as a bound argument, and reads the first row.
     * NUMBER_OF_SONGS is kept as a string. An exception while reading the row is printed and
     * leaves the result null, the same as when the album is not found.
     */
    public static AlbumEntity getAlbumById(Context context, long albumId) {
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };

        String selection = MediaStore.Audio.Albums._ID + " = ?";

        String sortOrder = MediaStore.Audio.AlbumColumns.ALBUM + " ASC";
        String whereClause[] = {"" + albumId};
        AlbumEntity albumModel = null;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, whereClause, sortOrder);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    AlbumEntity album = new AlbumEntity();
                    album.setIdAlbum(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
                    album.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM)));
                    album.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
                    album.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART)));
                    album.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)));
                    albumModel = album;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return albumModel;
    }

    public static ArrayList<AlbumEntity> getAlbums(Context context) {
        ArrayList<AlbumEntity> albumModelArray = new ArrayList<>();
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return albumModelArray;
        }else {
            Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Audio.Albums._ID,
                    MediaStore.Audio.Albums.ALBUM,
                    MediaStore.Audio.Albums.ARTIST,
                    MediaStore.Audio.Albums.ALBUM_ART,
                    MediaStore.Audio.Albums.NUMBER_OF_SONGS

            };

            String sortOrder = MediaStore.Audio.AlbumColumns.ALBUM + " ASC";
            // Read once for the whole list; hasSongsInAlbum checks each album against them.
            ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
            if (cursor != null) {
                // The try wraps the whole loop, so one failing row ends the listing. Albums added
                // before it are still returned.
                if (cursor.moveToFirst()) {
                    try {
                        AlbumEntity albumModel;
                        do {
                            albumModel = new AlbumEntity();
                            albumModel.setIdAlbum(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
                            albumModel.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM)));
                            albumModel.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
                            albumModel.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART)));
                            albumModel.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)));
                            // Each album costs one more query, so N albums mean N + 1 queries. An
                            // album is listed only if at least one song in it passes the 30 s and
                            // non-ringtone filter and lies under a checked music folder.
                            if (hasSongsInAlbum(context, albumModel.getIdAlbum(), folders)) {
                                albumModelArray.add(albumModel);
                            }
                        } while (cursor.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
            return albumModelArray;
        }
    }

    /**
     * Only checks whether any qualifying song under the checked music folders exists. The cursor
     * is closed as soon as the answer is known.
     */
    private static boolean hasSongsInAlbum(Context context, long idAlbum, ArrayList<MusicFolderEntity> folders) {
        Cursor cursor;

        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };

        // Same base filter as the song lists, limited to one album. idAlbum is a long, so
        // concatenating it into the clause can only produce a number.
        final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                MediaStore.Audio.Media.DURATION + " >= 30000 AND " +
                MediaStore.Audio.Media.ALBUM_ID + " == " + idAlbum;

        cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, null);

        boolean request = false;
        if (cursor != null) {
            request = hasSongInFolders(folders, cursor);
            cursor.close();
        }
        return request;

    }

    /**
     * Returns an empty list without both storage permissions. Otherwise it returns the album's
     * songs that pass the base filter and lie under a checked folder. This is the same test
     * hasSongsInAlbum makes, so every album getAlbums lists has at least one song here. No sort
     * order is given, so rows come in the provider's default order.
     */
    public static ArrayList<SongEntity> getSongsByAlbumId(Context context, long idAlbum) {
        ArrayList<SongEntity> songModels = new ArrayList<>();
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return songModels;
        }else {
            SongEntity songsModel;
            Cursor cursor;

            final String[] projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
            };

            final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                    MediaStore.Audio.Media.DURATION + " >= 30000 AND " +
                    MediaStore.Audio.Media.ALBUM_ID + " == " + idAlbum;

            ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        songsModel = new SongEntity();
                        String artistName, title;
                        long id, duration, albumId;
                        String display, songpath, albumName;


                        id = cursor.getLong(cursor.getColumnIndexOrThrow
                                (BaseColumns._ID));
                        artistName = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ARTIST));
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DURATION));
                        display = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                        songpath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DATA));
                        if (!isInFolders(folders, songpath))
                            continue;
                        title = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.TITLE));
                        albumName = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ALBUM));

                        albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.AudioColumns.ALBUM_ID));
                        songsModel.setDurationSong(duration);
                        songsModel.setDisplay(display);
                        songsModel.setNameArtist(artistName);
                        songsModel.setSongpath(songpath);
                        songsModel.setNameSong(title);
                        songsModel.setIdSong(id);
                        songsModel.setAlbum(albumName);
                        songsModel.setIdAbum(albumId);
                        Uri sArtworkUri = getAlbumArtUri(albumId);
                        songsModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                        songModels.add(songsModel);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            return songModels;
        }
    }

    /**
     * Lists albums whose name contains the search text, in album-name order. There is no
     * permission check and no music-folder filter, unlike getAlbums. The try wraps the loop, so a
     * row that throws ends the search and keeps the matches found so far.
     */
    public static ArrayList<AlbumEntity> searchAlbums(Context context, String searchString) {
        String searchStringWithoutAccent = TextNormalizer.normalize(searchString);
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS};

        String sortOrder = MediaStore.Audio.AlbumColumns.ALBUM + " ASC";

        ArrayList<AlbumEntity> albumModelArray = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    AlbumEntity albumModel;
                    do {
                        if (!TextNormalizer.normalize(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM)).toLowerCase()).
                                contains(searchStringWithoutAccent.toLowerCase()))
                            continue;
                        albumModel = new AlbumEntity();
                        albumModel.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM)));
                        albumModel.setIdAlbum(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
                        albumModel.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
                        albumModel.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART)));
                        albumModel.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)));
                        albumModelArray.add(albumModel);
                    } while (cursor.moveToNext());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return albumModelArray;
    }

    /**
     * Looks up one song by its MediaStore id, passed as a bound argument. The base filter and the
     * folder filter are not applied, so this can return a song that the song lists hide. Returns
     * null when no row matches or the query returned null.
     */
    public static SongEntity getSongById(Context context, String songId) {
        ContentResolver contentResolver = context.getContentResolver();

        final String[] data = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };
        String whereClause = MediaStore.Audio.Media._ID + "=?";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";

        Cursor cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                data,
                whereClause,
                new String[]{String.valueOf(songId)},
                sortOrder);
        SongEntity songModel = null;
        if (cursor != null && cursor.moveToFirst()) {
            songModel = new SongEntity();
            String artistName, title;
            long id, duration, albumId;
            String display, songpath, albumName;

            title = cursor.getString(cursor.getColumnIndexOrThrow
                    (MediaStore.MediaColumns.TITLE));
            id = cursor.getLong(cursor.getColumnIndexOrThrow
                    (BaseColumns._ID));
            artistName = cursor.getString(cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.AudioColumns.ARTIST));
            duration = cursor.getLong(cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.AudioColumns.DURATION));
            display = cursor.getString(cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
            songpath = cursor.getString(cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.AudioColumns.DATA));
            albumName = cursor.getString(cursor.getColumnIndexOrThrow
                    (MediaStore.Audio.AudioColumns.ALBUM));

            albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.AudioColumns.ALBUM_ID));
            songModel.setDurationSong(duration);
            songModel.setDisplay(display);
            songModel.setNameArtist(artistName);
            songModel.setSongpath(songpath);
            songModel.setNameSong(title);
            songModel.setIdSong(id);
            songModel.setAlbum(albumName);
            songModel.setIdAbum(albumId);
            Uri sArtworkUri = getAlbumArtUri(albumId);
            songModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
        }

        if (cursor != null) {
            cursor.close();
        }
        return songModel;

    }

    /**
     * The Long argument is unboxed for withAppendedId, so a null album id throws inside the try
     * and the method returns null. Any other id yields the album-art URI for that id, whether or
     * not artwork exists.
     */
    public static Uri getAlbumArtUri(Long albumId) {
        try {
            Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");
            return ContentUris.withAppendedId(sArtworkUri, albumId);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Matches the artist name exactly. DatabaseUtils.sqlEscapeString wraps it in single quotes and
     * doubles any quote inside. Example: O'Neil becomes 'O''Neil', so the clause stays valid.
     * Songs must also pass the base filter and the folder filter, and an empty list is returned
     * without both storage permissions.
     */
    public static ArrayList<SongEntity> searchSongsByArtist(Context context, String artistName) {
        ArrayList<SongEntity> songs = new ArrayList<>();
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE
        )!=PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            return songs;
        }else {
            ContentResolver cr = context.getContentResolver();
            SongEntity songsModel;
            Cursor cursor;

            final String[] projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
            };

            final String songSortOrder = MediaStore.Audio.Media.ARTIST +
                    " ASC";

            final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                    MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                    MediaStore.Audio.Media.DURATION + " >= 30000 AND " +
                    MediaStore.Audio.Media.ARTIST + " == " + DatabaseUtils.sqlEscapeString(artistName);

            ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
            cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, songSortOrder);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String artistName1, title;
                        long id, duration, albumId;
                        String display, songpath, albumName;


                        songsModel = new SongEntity();
                        id = cursor.getLong(cursor.getColumnIndexOrThrow
                                (BaseColumns._ID));
                        artistName1 = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ARTIST));
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DURATION));
                        display = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                        songpath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.DATA));
                        if (!isInFolders(folders, songpath))
                            continue;
                        title = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.TITLE));
                        albumName = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Audio.AudioColumns.ALBUM));

                        albumId = cursor.getLong(cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.AudioColumns.ALBUM_ID));
                        songsModel.setDurationSong(duration);
                        songsModel.setDisplay(display);
                        songsModel.setNameArtist(artistName1);
                        songsModel.setSongpath(songpath);
                        songsModel.setNameSong(title);
                        songsModel.setIdSong(id);
                        songsModel.setAlbum(albumName);
                        songsModel.setIdAbum(albumId);
                        Uri sArtworkUri = getAlbumArtUri(albumId);
                        songsModel.setAlbumArt(sArtworkUri == null ? null : sArtworkUri.toString());
                        songs.add(songsModel);
                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            return songs;
        }
    }

    /**
     * Lists artists only when both storage permissions are granted, in ascending name order. A
     * null projection returns all columns of the artists table, and the two needed column indexes
     * are looked up once.
     */
    public static ArrayList<ArtistEntity> getArtists(Context context) {
        ArrayList<ArtistEntity> artistModels = new ArrayList<>();
        ArtistEntity artistModel;
        if (ActivityCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
        ){

        ContentResolver resolver = context.getContentResolver();
        Uri cursorUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        String sortString = MediaStore.Audio.Artists.ARTIST + " ASC";


            // Read once for the whole list; hasSongByArtist checks each artist against them.
            ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
            Cursor cursor = resolver.query(cursorUri, null, null, null, sortString);

            if (cursor != null && cursor.moveToFirst()) {

                int artistidColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
                int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

                do {
                    artistModel = new ArtistEntity();
                    artistModel.setIdArtists(cursor.getLong(artistidColumnIndex));
                    artistModel.setStrArtist(cursor.getString(artistColumnIndex));
                    // Artists with a null name are dropped. Each remaining artist triggers one
                    // more query to check that at least one of their songs passes the song filter
                    // and lies under a checked music folder.
                    if (artistModel.getNameArtist() != null && hasSongByArtist(context, artistModel.getNameArtist(), folders))
                        artistModels.add(artistModel);

                } while (cursor.moveToNext());
            }

            if (cursor != null)
                cursor.close();
        }
        return artistModels;
    }

    /**
     * Filters every artist by a case-insensitive substring match on the name. Unlike getArtists,
     * there is no permission check and no check that the artist has songs passing the filters.
     */
    public static ArrayList<ArtistEntity> searchArtists(Context context, String searchString) {
        String searchStringWithoutAccent = TextNormalizer.normalize(searchString);
        ArrayList<ArtistEntity> artistModels = new ArrayList<>();
        ArtistEntity artistModel;

        ContentResolver resolver = context.getContentResolver();
        Uri cursorUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        String sortString = MediaStore.Audio.Artists.ARTIST + " ASC";

        Cursor cursor = resolver.query(cursorUri, null, null, null, sortString);

        if (cursor != null && cursor.moveToFirst()) {

            int artistidColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
            int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);

            do {
                String artistName = cursor.getString(artistColumnIndex);
                if (!TextNormalizer.normalize(artistName.toLowerCase()).
                        contains(searchStringWithoutAccent.toLowerCase()))
                    continue;

                artistModel = new ArtistEntity();
                artistModel.setStrArtist(cursor.getString(artistColumnIndex));
                artistModel.setIdArtists(cursor.getLong(artistidColumnIndex));

                artistModels.add(artistModel);

            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();
        return artistModels;
    }

    /**
     * Looks up one artist by _id, passed as a bound argument, reading all columns. Returns null
     * when no row matches.
     */
    public static ArtistEntity getArtistById(Context context, long artistId) {
        ArtistEntity artistModel = null;

        ContentResolver resolver = context.getContentResolver();
        Uri cursorUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        String selectionFilter = "_id" + " = ?";
        String sortString = MediaStore.Audio.Artists.ARTIST + " ASC";
        String whereClause[] = {"" + artistId};

        Cursor cursor = resolver.query(cursorUri, null, selectionFilter, whereClause, sortString);
        if (cursor != null && cursor.moveToFirst()) {
            int artistidColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
            int artistColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
            artistModel = new ArtistEntity();
            artistModel.setIdArtists(cursor.getLong(artistidColumnIndex));
            artistModel.setStrArtist(cursor.getString(artistColumnIndex));
        }
        if (cursor != null)
            cursor.close();

        return artistModel;
    }

    /**
     * Uses the same clause as searchSongsByArtist, and the same folder test with the folders the
     * caller passes in. So under the same folder settings, an artist is listed by getArtists
     * exactly when searchSongsByArtist would find at least one song for it.
     */
    private static boolean hasSongByArtist(Context context, String artistName, ArrayList<MusicFolderEntity> folders) {
        Cursor cursor;

        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
        };

        final String whereClause = MediaStore.Audio.AudioColumns.IS_ALARM + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_NOTIFICATION + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_RINGTONE + " == " + 0 + " AND " +
                MediaStore.Audio.AudioColumns.IS_PODCAST + " == " + 0 + " AND " +
                MediaStore.Audio.Media.DURATION + " >= 30000 AND " +
                MediaStore.Audio.Media.ARTIST + " == " + DatabaseUtils.sqlEscapeString(artistName);

        ContentResolver contentResolver = context.getContentResolver();
        try {
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereClause, null, MediaStore.Audio.Media.ARTIST + " ASC");

            boolean request = false;
            if (cursor != null) {
                request = hasSongInFolders(folders, cursor);
                cursor.close();
            }
            return request;
        } catch (SQLiteException e) {
            return false;
        }
    }

}
