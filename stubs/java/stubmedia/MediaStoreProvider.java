// Stand-in for the device media store (authority "media"): audio, albums, artists, playlists and playlist members over SQLite.
package stubmedia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * URIs, for the volumes "external" and "internal" (content://media/&lt;volume&gt;/...):
 * audio/media[/id], audio/albums[/id] and audio/artists[/id] (query only),
 * audio/playlists[/id], audio/playlists/id/members[/member id]. Selections and sort orders are
 * passed to SQLite as given; with no sort order, songs come by title, albums by album, artists by
 * artist, playlists by name and members by play_order. The members URI gives the audio columns
 * with _id, audio_id, playlist_id and play_order of the member row. An insert returns the new
 * row's URI; every change is notified on the URI it was made on. audio/media/id also opens the
 * song's file. Registered by whoever runs it (a Robolectric test), not by the app.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final int AUDIO = 1, AUDIO_ID = 2, ALBUMS = 3, ALBUMS_ID = 4, ARTISTS = 5, ARTISTS_ID = 6,
            PLAYLISTS = 7, PLAYLISTS_ID = 8, MEMBERS = 9, MEMBERS_ID = 10;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#", ARTISTS_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#", PLAYLISTS_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members/#", MEMBERS_ID);
    }

    private MediaDatabase database;

    /**
     * Adds a device song on the external volume, as the media scanner would: title, artist and
     * album from its ID3 tags, duration, size, type and dates from the file. Returns its URI.
     */
    public static Uri addAudio(Context context, File file) {
        ContentValues values = AudioFileReader.read(file);
        values.put("date_added", System.currentTimeMillis() / 1000);
        values.put("is_music", 1);
        return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Scans file again, as the media scanner does after the app edits its tags: updates its row
     * (same id), adds it if it has none, and removes its row when the file is gone.
     */
    public static void rescan(Context context, File file) {
        String[] path = {file.getAbsolutePath()};
        if (!file.exists()) {
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data = ?", path);
            return;
        }
        int rows = context.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AudioFileReader.read(file), "_data = ?", path);
        if (rows == 0) {
            addAudio(context, file);
        }
    }

    @Override
    public boolean onCreate() {
        database = new MediaDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        Where where = where(uri, match, selection, selectionArgs);
        String table;
        String order;
        switch (match) {
            case AUDIO:
            case AUDIO_ID:
                table = MediaDatabase.AUDIO;
                order = "title";
                break;
            case ALBUMS:
            case ALBUMS_ID:
                table = MediaDatabase.ALBUMS;
                order = "album";
                break;
            case ARTISTS:
            case ARTISTS_ID:
                table = MediaDatabase.ARTISTS;
                order = "artist";
                break;
            case PLAYLISTS:
            case PLAYLISTS_ID:
                table = MediaDatabase.PLAYLISTS;
                order = "name";
                break;
            default:
                table = MediaDatabase.MEMBERS;
                order = "play_order";
                break;
        }
        Cursor cursor = database.getReadableDatabase().query(table, projection, where.sql, where.args(),
                null, null, sortOrder != null ? sortOrder : order);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
            case MEMBERS:
                return "vnd.android.cursor.dir/audio";
            case AUDIO_ID:
            case MEMBERS_ID:
                return "vnd.android.cursor.item/audio";
            case ALBUMS:
                return "vnd.android.cursor.dir/albums";
            case ALBUMS_ID:
                return "vnd.android.cursor.item/album";
            case ARTISTS:
                return "vnd.android.cursor.dir/artists";
            case ARTISTS_ID:
                return "vnd.android.cursor.item/artist";
            case PLAYLISTS:
                return "vnd.android.cursor.dir/playlist";
            case PLAYLISTS_ID:
                return "vnd.android.cursor.item/playlist";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        SQLiteDatabase db = database.getWritableDatabase();
        long now = System.currentTimeMillis() / 1000;
        String table;
        switch (match) {
            case AUDIO:
                table = MediaDatabase.AUDIO;
                row.put("volume_name", volume(uri));
                if (!row.containsKey("date_added")) {
                    row.put("date_added", now);
                }
                MediaDatabase.putIds(db, volume(uri), row);
                break;
            case PLAYLISTS:
                table = MediaDatabase.PLAYLISTS;
                row.put("volume_name", volume(uri));
                if (!row.containsKey("date_added")) {
                    row.put("date_added", now);
                }
                if (!row.containsKey("date_modified")) {
                    row.put("date_modified", now);
                }
                break;
            case MEMBERS:
                table = MediaDatabase.MAP;
                row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                break;
            default:
                throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
        long id = db.insert(table, null, row);
        if (id < 0) {
            return null;
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        Where where = where(uri, match, selection, selectionArgs);
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        row.remove("_id");
        row.remove("volume_name");
        if (match == AUDIO || match == AUDIO_ID) {
            MediaDatabase.putIds(db, volume(uri), row);
        } else if (match == MEMBERS || match == MEMBERS_ID) {
            row.remove("playlist_id");
        }
        int count = db.update(writeTable(uri, match), row, writeWhere(match, where), where.args());
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        Where where = where(uri, match, selection, selectionArgs);
        int count = database.getWritableDatabase().delete(writeTable(uri, match), writeWhere(match, where), where.args());
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Opens the file of a song (audio/media/id), as a ringtone or stream would read it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != AUDIO_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
        String path = null;
        try {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String volume(Uri uri) {
        return "internal".equals(uri.getPathSegments().get(0)) ? "internal" : "external";
    }

    /** The table a change on uri is written to; albums and artists are read-only views. */
    private static String writeTable(Uri uri, int match) {
        switch (match) {
            case AUDIO:
            case AUDIO_ID:
                return MediaDatabase.AUDIO;
            case PLAYLISTS:
            case PLAYLISTS_ID:
                return MediaDatabase.PLAYLISTS;
            case MEMBERS:
            case MEMBERS_ID:
                return MediaDatabase.MAP;
            default:
                throw new UnsupportedOperationException("Cannot change " + uri);
        }
    }

    /** Members are chosen through the members view, so a selection may name audio columns too. */
    private static String writeWhere(int match, Where where) {
        if (match == MEMBERS || match == MEMBERS_ID) {
            return "_id IN (SELECT _id FROM " + MediaDatabase.MEMBERS + " WHERE " + where.sql + ")";
        }
        return where.sql;
    }

    /** The rows uri stands for (volume, id, playlist), ANDed with the caller's selection. */
    private static Where where(Uri uri, int match, String selection, String[] selectionArgs) {
        Where where = new Where();
        List<String> segments = uri.getPathSegments();
        switch (match) {
            case MEMBERS:
            case MEMBERS_ID:
                where.add("playlist_id = ?", segments.get(3));
                if (match == MEMBERS_ID) {
                    where.add("_id = ?", segments.get(5));
                }
                break;
            default:
                where.add("volume_name = ?", volume(uri));
                if (match == AUDIO_ID || match == ALBUMS_ID || match == ARTISTS_ID || match == PLAYLISTS_ID) {
                    where.add("_id = ?", segments.get(3));
                }
                break;
        }
        if (selection != null && selection.trim().length() > 0) {
            where.sql += " AND (" + selection + ")";
            if (selectionArgs != null) {
                where.args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where;
    }

    private static class Where {
        String sql = "";
        final List<String> args = new ArrayList<>();

        void add(String clause, String arg) {
            sql = sql.length() == 0 ? clause : sql + " AND " + clause;
            args.add(arg);
        }

        String[] args() {
            return args.toArray(new String[0]);
        }
    }
}
