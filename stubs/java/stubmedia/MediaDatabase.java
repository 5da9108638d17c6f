// Stand-in for the device media store's database (audio, albums, artists, playlists and their members), for MediaStoreProvider.
package stubmedia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Column names are MediaStore's, so the app's own selections and sort orders run as they are.
 * Albums and artists are views over the audio rows with is_music = 1; album_id and artist_id come
 * from album_map and artist_map, one id per name and volume. Deleting a song or a playlist also
 * deletes its member rows, as on a device.
 */
class MediaDatabase extends SQLiteOpenHelper {
    static final String AUDIO = "audio";
    static final String ALBUMS = "album_info";
    static final String ARTISTS = "artist_info";
    static final String PLAYLISTS = "audio_playlists";
    static final String MAP = "audio_playlists_map";
    static final String MEMBERS = "audio_playlists_members";

    /** The audio columns besides _id, also given by the members view. */
    static final String[] AUDIO_COLUMNS = {"volume_name", "_data", "_display_name", "_size", "mime_type",
            "title", "artist", "artist_id", "album", "album_id", "composer", "duration", "date_added",
            "date_modified", "is_music", "is_alarm", "is_notification", "is_ringtone", "is_podcast"};

    MediaDatabase(Context context) {
        super(context, "stubmedia.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " volume_name TEXT NOT NULL DEFAULT 'external', _data TEXT, _display_name TEXT,"
                + " _size INTEGER, mime_type TEXT, title TEXT, artist TEXT, artist_id INTEGER, album TEXT,"
                + " album_id INTEGER, composer TEXT, duration INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " is_music INTEGER NOT NULL DEFAULT 1, is_alarm INTEGER NOT NULL DEFAULT 0,"
                + " is_notification INTEGER NOT NULL DEFAULT 0, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                + " is_podcast INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE album_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume_name TEXT NOT NULL,"
                + " album TEXT NOT NULL, album_art TEXT, UNIQUE (volume_name, album))");
        db.execSQL("CREATE TABLE artist_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume_name TEXT NOT NULL,"
                + " artist TEXT NOT NULL, UNIQUE (volume_name, artist))");
        db.execSQL("CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " volume_name TEXT NOT NULL DEFAULT 'external', name TEXT, _data TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " audio_id INTEGER NOT NULL, playlist_id INTEGER NOT NULL, play_order INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE VIEW album_info AS SELECT audio.album_id AS _id, audio.album_id AS album_id,"
                + " audio.album AS album, MAX(audio.artist) AS artist, album_map.album_art AS album_art,"
                + " COUNT(*) AS numsongs, audio.volume_name AS volume_name"
                + " FROM audio LEFT JOIN album_map ON album_map._id = audio.album_id"
                + " WHERE audio.is_music = 1 AND audio.album_id IS NOT NULL GROUP BY audio.album_id");
        db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist_id AS artist_id, artist AS artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks,"
                + " volume_name AS volume_name"
                + " FROM audio WHERE is_music = 1 AND artist_id IS NOT NULL GROUP BY artist_id");
        StringBuilder members = new StringBuilder("CREATE VIEW audio_playlists_members AS SELECT"
                + " audio_playlists_map._id AS _id, audio_playlists_map.audio_id AS audio_id,"
                + " audio_playlists_map.playlist_id AS playlist_id, audio_playlists_map.play_order AS play_order");
        for (String column : AUDIO_COLUMNS) {
            members.append(", audio.").append(column).append(" AS ").append(column);
        }
        members.append(" FROM audio_playlists_map JOIN audio ON audio._id = audio_playlists_map.audio_id");
        db.execSQL(members.toString());
        db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio BEGIN"
                + " DELETE FROM audio_playlists_map WHERE audio_id = old._id; END");
        db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON audio_playlists BEGIN"
                + " DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
    }

    /**
     * onUpgrade does nothing in this stub, unlike the device media provider, which migrates its
     * tables between schema versions; with the version fixed at 1 it is never called, so any
     * change to onCreate needs a new version number and a body here, or a database built before
     * the change keeps its old tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Puts album_id and artist_id for the album and artist in values, when values sets those names
     * and not the ids. A null name gets a null id.
     */
    static void putIds(SQLiteDatabase db, String volume, ContentValues values) {
        if (values.containsKey("album") && !values.containsKey("album_id")) {
            values.put("album_id", idFor(db, "album_map", "album", volume, values.getAsString("album")));
        }
        if (values.containsKey("artist") && !values.containsKey("artist_id")) {
            values.put("artist_id", idFor(db, "artist_map", "artist", volume, values.getAsString("artist")));
        }
    }

    private static Long idFor(SQLiteDatabase db, String table, String column, String volume, String name) {
        if (name == null) {
            return null;
        }
        ContentValues row = new ContentValues(2);
        row.put("volume_name", volume);
        row.put(column, name);
        db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_IGNORE);
        Cursor cursor = db.query(table, new String[]{"_id"}, "volume_name = ? AND " + column + " = ?",
                new String[]{volume, name}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
